/*
 * Forwards each numeric frame to the controller and the bearing listener, but only while visible
 * is true; frames are dropped while hidden.
 */
package app.config2

import location.map.IndicatorBearingChangedListener

/**
 * Bearing animator
 */
class BearingAnimator(
    private val bearingListener: IndicatorBearingChangedListener
) : IndicatorAnimator(ConfigConstants.VALUE_FIVE) {
    var visible = true
    
    override fun onUpdate(fraction: Float, value: Any) {
        val animatedValue = (value as Number).toDouble()
        if (visible) {
            controller?.setZoom(animatedValue)
            bearingListener.onChanged(animatedValue)
        }
    }
}
