/*
 * Holds one composable body for three uses, chosen by kind. Kind 0 sets up a Mapbox map view and
 * then draws optional inner content. Kind 1 draws a data-clear button, and any other value draws a
 * data-export button. The three constructor values are read as different types in each branch, so
 * their order must match the kind. Each branch has the same shape: it skips when the changed flags
 * and the composer allow it; otherwise it opens a trace section, emits its content and closes the
 * section.
 */
package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataClearViewModel
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel
import com.dalvoro.voyagerevealedandroid.preference.PreferenceAction
import app.datamanagement.ui.DataClearButton
import app.datamanagement.ui.DataExportButton
import app.attribution.ActionRunnable
import model.ExportType
import launcher.ExportLauncher
import map.MapOptions

/**
 * 合并的可组合内容：按 [kind] 分派到地图内容、数据清除条目或数据导出条目。
 */
class ComposeContentLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Any kind other than 0 or 1 falls to the export branch. A value of the wrong type in
        // first, second or third fails its cast with ClassCastException.
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The body is skipped when the changed flags masked with 0x51 equal 16 and the
                // composer reports that it may skip; in that case neither trace call runs.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -243171024, changed, -1,
                            "com.dalvoro.voyagerevealedandroid.map.mapbox.MapboxMapView.<anonymous> (MapboxMapView.kt:69)"
                        )
                    }
                    // For kind 0, second must be the MapboxMapController and third the MapOptions;
                    // MapInitCoroutine binds that controller to the MapView once it is available.
                    val controller = second as MapboxMapController
                    val mapOptions = third as MapOptions
                    // 地图就绪后初始化控制器
                    b8.o_2.b(Unit, MapInitCoroutine(controller, mapOptions), composer, 70)
                    // The same controller also goes into a PreferenceAction with code 9, which is
                    // passed on together with the composer.
                    a.b_2.a(Unit, PreferenceAction(controller, 9), composer, 6)
                    // first holds the inner content as a nullable composable; when it is null,
                    // only the map setup above runs.
                    val content = first as Function2<Composer, Int, Unit>?
                    content?.invoke(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1115196445, changed, -1,
                            "com.dalvoro.voyagerevealedandroid.business.datamanagement.screen.DataClearScreen.<anonymous>.<anonymous>.<anonymous> (DataClearScreen.kt:64)"
                        )
                    }
                    // first is a State holding a Boolean, and the button is enabled only while
                    // that value is false, so a true value disables it.
                    val enabled = !((first as State<*>).value as Boolean)
                    val viewModel = second as DataClearViewModel
                    val recordViewModel = third as RecordViewModel
                    // ActionRunnable code 21 carries both view models into the button's action.
                    DataClearButton(enabled, ActionRunnable(21, viewModel, recordViewModel), composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1571009447, changed, -1,
                            "com.dalvoro.voyagerevealedandroid.business.datamanagement.screen.DataExportScreen.<anonymous>.<anonymous>.<anonymous> (DataExportScreen.kt:72)"
                        )
                    }
                    // In the export branch the roles shift: second is the Boolean State, third is
                    // the ExportLauncher and first is the ExportType, which goes both to the
                    // button and into ActionRunnable code 23.
                    val enabled = !((second as State<*>).value as Boolean)
                    val launcher = third as ExportLauncher
                    val exportType = first as ExportType
                    DataExportButton(enabled, exportType, ActionRunnable(23, launcher, exportType), composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }
}
