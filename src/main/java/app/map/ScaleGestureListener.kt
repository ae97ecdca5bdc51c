package app.map

import com.mapbox.android.gestures.StandardScaleGestureDetector as ScaleDetector
import com.mapbox.maps.plugin.gestures.OnScaleListener

class ScaleGestureListener(private val owner: MapboxMapController): OnScaleListener{
    /**
     * Each scale step notifies every gesture listener; begin and end notify none.
     */
    override fun onScale(detector: ScaleDetector) {
        for (listener in owner.actionListeners) listener.invoke()
    }

    override fun onScaleBegin(detector: ScaleDetector) = Unit

    override fun onScaleEnd(detector: ScaleDetector) = Unit
}
