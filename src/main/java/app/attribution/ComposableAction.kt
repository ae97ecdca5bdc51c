/*
 * Re-runs one of eleven composable calls from three stored arguments and a stored flags value, and
 * caseIndex chooses which call. Values 0 to 9 each pick one target, and any other value picks
 * ImportMapPreview. In each case the method casts first, second and third to the parameter types
 * its target expects. It then passes the Composer and flags that start from changedBits with bit 0
 * set. If the stored arguments do not match the case, the casts fail with ClassCastException when
 * the method is called, not when the object is built.
 */
package app.attribution

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.mapbox.bindgen.Value
import app.gps.GpsStatePopupView
import app.gps.MyLocationViewStatic
import app.gps.MyLocationState
import app.main.compose.AppNavHost
import mapbox.style.MapStyleSettings
import mapbox.style.MapLayerOptions
import mapbox.style.MapOverlayOptions
import mapbox.style.MapStyleOptions
import app.passport.map.MultiActionFunction
import location.GpsState
import location.LocationPoint
import ui.compose.lambda.FeatureBuilder
import app.datamanagement.widget.ImportMapPreviewKt
import app.datamanagement.widget.ContentSlot
import app.main.compose.ToolbarContainer
import app.main.compose.ModifierHolder
import app.sysinfo.StyleConfig
import app.sysinfo.LineLayer
import backup.BackupExporter
import app.math.GpxParser
import io.FileUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

// caseIndex selects which composable is (re)started with the captured arguments.
class ComposableAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val changedBits: Int,
    val caseIndex: Int
) : Function2<Any?, Any?, Any> {

    /**
     * Puts onItem into third and changedBits into the flags, with caseIndex fixed at 0. The
     * argument order therefore differs from the primary constructor, and case 0 reads the values
     * back as list, scope and item callback.
     */
    constructor(
        list: List<*>,
        scope: AttributionScope,
        changedBits: Int,
        onItem: Function1<*, *>
    ) : this(list, scope, onItem, changedBits, 0)

    override fun invoke(composer: Any?, changed: Any?): Any {
        when (caseIndex) {
            0 -> {
                val composer = composer as Composer
                val count = (changed as Number).toInt()
                // This is the same skip test as the button column's: skipping happens only when
                // (count and 11) == 2 and the composer is skipping. Only case 0 can skip; every
                // other case always calls its target.
                if (count and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1964193568, count, -1, "com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope.AttributionDialog.<anonymous> (MapAttributionScope.kt:247)")
                    }
                    // The builder gets the captured list, scope, flags and item callback, and
                    // LazyColumn runs it to describe the list items.
                    LazyColumn(content = AttributionListBuilder(first as List<*>, second as AttributionScope, changedBits, third as Function1<*, *>))
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            1 -> {
                val composer = composer as Composer
                (changed as Number).toInt()
                // Applying or 1 sets bit 0, so stored 6 becomes 7 and 7 stays 7. The result then
                // passes through updateChangedFlags before GpsStatePopupView receives it.
                val updated = updateChangedFlags(changedBits or 1)
                GpsStatePopupView(first as LocationPoint, second as GpsState, third as Function0<Unit>, composer, updated)
                return Unit
            }
            2 -> {
                val composer = composer as Composer
                (changed as Number).toInt()
                val updated = updateChangedFlags(changedBits or 1)
                MyLocationViewStatic(first as MyLocationState, second as MultiActionFunction, third as Modifier, composer, updated)
                return Unit
            }
            3 -> {
                val composer = composer as Composer
                (changed as Number).toInt()
                val updated = updateChangedFlags(changedBits or 1)
                AppNavHost(first as PagerState, second as NavHostController, third as PaddingValues, composer, updated)
                return Unit
            }
            4 -> {
                val composer = composer as Composer
                (changed as Number).toInt()
                // Cases 4 through 8 hand changedBits or 1 straight to the callee and skip
                // updateChangedFlags, unlike cases 1 to 3, 9 and the fallback.
                val updated = changedBits or 1
                StyleConfig(first as String, second as String, third as Value, composer, updated)
                return Unit
            }
            5 -> {
                val composer = composer as Composer
                (changed as Number).toInt()
                val updated = changedBits or 1
                // Cases 5 to 8 share the argument shape FeatureBuilder, String, then a different
                // options type, and the third cast picks which options type is expected.
                BackupExporter.exportView(first as FeatureBuilder, second as String, third as MapStyleSettings, composer, updated)
                return Unit
            }
            6 -> {
                val composer = composer as Composer
                (changed as Number).toInt()
                val updated = changedBits or 1
                GpxParser.parse(first as FeatureBuilder, second as String, third as MapStyleOptions, composer, updated)
                return Unit
            }
            7 -> {
                val composer = composer as Composer
                (changed as Number).toInt()
                val updated = changedBits or 1
                LineLayer(first as FeatureBuilder, second as String, third as MapLayerOptions, composer, updated)
                return Unit
            }
            8 -> {
                val composer = composer as Composer
                (changed as Number).toInt()
                val updated = changedBits or 1
                FileUtils.saveFile(first as FeatureBuilder, second as String, third as MapOverlayOptions, composer, updated)
                return Unit
            }
            9 -> {
                val composer = composer as Composer
                (changed as Number).toInt()
                val updated = updateChangedFlags(changedBits or 1)
                // third must be a composable function taking a Composer and an Int, because it is
                // forwarded as the toolbar's content slot.
                ToolbarContainer(first as Modifier, second as ModifierHolder, third as (Composer, Int) -> Unit, composer, updated)
                return Unit
            }
            else -> {
                // Any caseIndex outside 0 to 9, including negative values, reaches this call.
                val composer = composer as Composer
                (changed as Number).toInt()
                val updated = updateChangedFlags(changedBits or 1)
                ImportMapPreviewKt.ImportMapPreview(
                    first as List<*>,
                    second as Modifier,
                    third as ContentSlot,
                    composer,
                    updated
                )
                return Unit
            }
        }
    }
}
