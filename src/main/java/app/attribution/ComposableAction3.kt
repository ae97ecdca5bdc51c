/*
 * Re-runs one of three composables from four stored arguments plus a fifth stored function. Case 0
 * calls TelemetryDialog on the AttributionScope in first with four no-argument callbacks. Every
 * other value calls MapOverlayHost or MapFooter with a map object, Modifier, MapOptions, camera
 * parameters and a content slot. In every case the flags start from changedBits with bit 0 set.
 */
package app.attribution

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import app.map.huawei.HuaweiMapAdapter
import app.map.huawei.MapOverlayHost
import app.map.MapFooter
import app.map.MapboxMapController
import map.MapOptions
import map.MapCameraParams

// caseIndex selects which composable is restarted with the captured arguments.
class ComposableAction3(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Function<*>,
    val changedBits: Int,
    val caseIndex: Int
) : Function2<Any?, Any?, Any> {

    override fun invoke(composer: Any?, changed: Any?): Any {
        val composer = composer as Composer
        (changed as Number).toInt()
        // fifth is typed Function<*> so that one field can hold either a Function0 callback for
        // case 0 or a (Composer, Int) content lambda for the other cases. The cast in each branch
        // fixes which shape is expected.
        when (caseIndex) {
            0 -> {
                (first as AttributionScope).TelemetryDialog(
                    second as Function0<Unit>,
                    third as Function0<Unit>,
                    fourth as Function0<Unit>,
                    fifth as Function0<Unit>,
                    composer,
                    changedBits or 1
                )
            }
            // Case 1 and the fallback take the same argument shape except for the first object,
            // and both pass their flags through updateChangedFlags, while case 0 does not.
            1 -> {
                MapOverlayHost(
                    first as HuaweiMapAdapter,
                    second as Modifier,
                    third as MapOptions,
                    fourth as MapCameraParams,
                    fifth as (Composer, Int) -> Unit,
                    composer,
                    updateChangedFlags(changedBits or 1)
                )
            }
            else -> {
                MapFooter(
                    first as MapboxMapController,
                    second as Modifier,
                    third as MapOptions,
                    fourth as MapCameraParams,
                    fifth as (Composer, Int) -> Unit,
                    composer,
                    updateChangedFlags(changedBits or 1)
                )
            }
        }
        return Unit
    }
}
