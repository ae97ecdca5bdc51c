/*
 * Each Point frame recenters the controller, when one is set, and is passed to the position
 * listener.
 */
package app.config2

import com.mapbox.geojson.Point
import location.map.IndicatorPositionChangedListener

/**
 * Position animator
 */
class PositionAnimator(
    private val positionListener: IndicatorPositionChangedListener
) : IndicatorAnimator(ConfigConstants.VALUE_FOUR) {
    
    override fun onUpdate(fraction: Float, value: Any) {
        // Non-Point values throw ClassCastException.
        val animatedValue = value as Point
        controller?.setCenter(animatedValue)
        positionListener.onChanged(animatedValue)
    }
}
