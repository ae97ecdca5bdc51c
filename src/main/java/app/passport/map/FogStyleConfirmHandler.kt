/*
 * Confirms a fog style chosen on a slider: a CONFIRM haptic, then the fraction stored as
 * FogStyleManager.styleIndex, then onConfirmed.
 */
package app.passport.map

import androidx.compose.runtime.MutableFloatState
import app.attribution.ActionRunnable
import app.utils.ButtonAction
import com.dalvoro.voyagerevealedandroid.manager.FogStyleManager

class FogStyleConfirmHandler(
    private val haptic: (ButtonAction) -> Unit,
    private val styleCount: Int,
    private val onConfirmed: ActionRunnable,
    private val sliderFraction: MutableFloatState,
) : () -> Unit {

    override fun invoke() {
        haptic(ButtonAction.CONFIRM)
        // Maps the slider fraction onto a style index
        val styleIndex = (sliderFraction.floatValue * (styleCount - 1)).toInt()
        // For example, 5 styles and fraction 0.6 give 2.4, which truncates to 2; only a fraction
        // of exactly 1 reaches index 4.
        FogStyleManager.styleIndex.value = styleIndex
        onConfirmed.invoke()
    }
}
