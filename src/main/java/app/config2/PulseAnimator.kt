package app.config2

import android.animation.ValueAnimator
import androidx.compose.ui.graphics.Color
import android.view.animation.Interpolator
import lb.AppLogger
import n0.a_2

class PulseAnimator(
    private val radius: Float
) : IndicatorAnimator(ConfigConstants.VALUE_FIVE) {
    var color = Color.Blue
    private var maxRadius: Double = 0.0
    private val fading = true
    
    init {
        // The pulse grows to ten times the radius, so a radius of 3 gives a maxRadius of 30.
        maxRadius = 10.0 * radius
        // Set animator properties
        duration = 3000
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        interpolator = PULSE_INTERPOLATOR
    }
    
    override fun onUpdate(fraction: Float, value: Any) {
        val animatedValue = (value as Number).toDouble()
        var alpha = 1.0f
        // With maxRadius 20, a value of 5 gives alpha 0.75, and values at or past 20 give 0.
        if (fading) {
            // Fade out as it gets bigger
            alpha = (1.0f - (animatedValue / maxRadius).toFloat()).coerceIn(0f, 1f)
        }
        // Fully transparent during the first tenth of each cycle
        controller?.setFade(
            color,
            animatedValue.toFloat(),
            if (fraction <= 0.1f) 0f else alpha
        )
    }
    
    /**
     * Sets the pulse values from zero to the maximum radius and adds its listener.
     */
    fun startPulse() {
        if (maxRadius <= 0) {
            maxRadius = 10.0 * radius // Ensure maxRadius is valid
        }
        
        // Key values are set only while not running, so a running pulse keeps its current range.
        if (!isRunning) {
            setKeyValues(arrayOf(0.0, maxRadius), null)
        }
        
        addListener(AppLogger(this, 1))
    }
    
    // Ease-out style curve for the pulse
    companion object {
        val PULSE_INTERPOLATOR: Interpolator = a_2.b(0f, 0f, 0.25f, 1f)
    }
}
