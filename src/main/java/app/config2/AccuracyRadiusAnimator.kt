/*
 * Turns each numeric animation frame into an accuracy-radius update: when enabled, it sets alpha
 * and notifies the listener; when disabled, it only zeroes alpha.
 */
package app.config2

import androidx.compose.ui.graphics.Color
import location.map.AccuracyRadiusChangedListener

class AccuracyRadiusAnimator(
    private val accuracyRadiusListener: AccuracyRadiusChangedListener
) : IndicatorAnimator(ConfigConstants.VALUE_FIVE) {
    var startColor = Color.Blue
    var endColor = Color.Blue
    
    override fun onUpdate(fraction: Float, value: Any) {
        val animatedValue = (value as Number).toDouble()
        if (enabled) {
            // Negative frames are clamped, so -0.3 yields alpha 0.
            val alpha = maxOf(0f, animatedValue.toFloat())
            controller?.setAlpha(alpha)
            controller?.setSize(startColor, endColor)
            accuracyRadiusListener.onChanged(animatedValue)
        } else {
            controller?.setAlpha(0f)
        }
    }
}
