/*
 * Re-runs one of three composable calls from four stored arguments. Cases 0 and 1 call a member
 * composable on the AttributionScope or DialogHost held in first, and any other caseIndex calls
 * regionChipView with three strings and a Modifier. The flags handed to the callee start from
 * changedBits with bit 0 set; for example, stored 4 becomes 5.
 */
package app.attribution

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import monthlyreport.screen.MonthlyReportScreenKt
import app.dialog.DialogHost

// caseIndex selects which composable is restarted with the captured arguments.
class ComposableAction2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val changedBits: Int,
    val caseIndex: Int
) : Function2<Any?, Any?, Any> {

    override fun invoke(composer: Any?, changed: Any?): Any {
        val composer = composer as Composer
        (changed as Number).toInt()
        when (caseIndex) {
            0 -> {
                // The first two cases pass the or-ed flags directly.
                val updated = changedBits or 1
                (first as AttributionScope).AttributionDialog(second as List<*>, third as Function0<Unit>, fourth as Function1<*, *>, composer, updated)
            }
            1 -> {
                val updated = changedBits or 1
                (first as DialogHost).Content(second as Modifier, third as PaddingValues, fourth as Alignment, composer, updated)
            }
            else -> {
                // Only this fallback case runs the flags through updateChangedFlags before the
                // call.
                val updated = updateChangedFlags(changedBits or 1)
                MonthlyReportScreenKt.regionChipView(
                    first as String,
                    second as String,
                    third as String,
                    fourth as Modifier,
                    composer,
                    updated
                )
            }
        }
        return Unit
    }
}
