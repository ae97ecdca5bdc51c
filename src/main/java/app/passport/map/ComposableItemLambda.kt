/*
 * Renders one lazy-content item, choosing by caseId: case 0 draws a region entry from the list in
 * first at index p2, and any other caseId draws pager page p2 from three State values. Each call
 * passes p3 as the Composer and p4 as changed flags, and p1 is never read. Trace events wrap the
 * body only while tracing is in progress.
 */
package app.passport.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.dalvoro.voyagerevealedandroid.business.passport.viewmodel.PassportViewModel
import app.gps.LevelInfoView
import zone.ZoneSelection
import kotlin.jvm.internal.Lambda

class ComposableItemLambda(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (caseId) {
            0 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                var changed = (p4 as Number).toInt()
                // When the index bits under mask 0x70 are still zero, the composer is asked
                // whether index changed, and 32 (changed) or 16 (unchanged) is ORed in; for
                // example, changed 0 with the same index as last time becomes 16.
                if ((changed and 0x70) == 0) {
                    changed = changed or if (composer.changed(index)) 32 else 16
                }
                // 参数未变化时跳过重组
                if ((changed and 0x2d1) == 144 && composer.skipping) {
                    // With changed 16, 16 and 0x2d1 is 16, not 144, so the item is composed even
                    // if the composer is skipping.
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1495314175,
                            changed,
                            -1,
                            "com.example.voyagerevealedandroid.business.passport.widget.map.PassportMapFlagListView.<anonymous>.<anonymous> (PassportMapFlagListView.kt:66)",
                        )
                    }
                    // An index outside first's bounds throws instead of drawing an empty cell, and
                    // an element that is not a String fails the cast.
                    val regionName = (first as List<*>)[index] as String
                    PassportMapFlags.singleRegionCountView(
                        regionName,
                        CityClickHandler((second as ZoneSelection), (first as List<*>), index, (third as PassportViewModel)),
                        composer,
                        0,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            else -> {
                val page = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(
                        324735336,
                        changed,
                        -1,
                        "com.example.voyagerevealedandroid.business.record.widget.LevelInfoView.<anonymous>.<anonymous> (LevelInfoView.kt:82)",
                    )
                }
                // Unlike case 0 there is no skip check. The three State values are read during
                // composition, so a change to any of them recomposes this page. The flags passed
                // on are (changed shr 3) and 0xe, so 48 gives 6.
                LevelInfoView.pagerContentView(
                    page,
                    ((first as State<*>).value as Number).toInt(),
                    ((second as State<*>).value as Number).toDouble(),
                    ((third as State<*>).value as Number).toDouble(),
                    composer,
                    (changed shr 3) and 0xe,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
        }
    }
}
