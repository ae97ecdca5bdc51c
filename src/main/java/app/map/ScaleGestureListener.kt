package app.map

import gestures.ScaleDetector
import gestures.StandardScaleGestureListener

class ScaleGestureListener(private val owner: MapboxMapController): StandardScaleGestureListener{
    /**
     * Each scale step notifies every scale listener; begin and end notify none.
     */
    override fun onScale(detector: ScaleDetector) {
        for (listener in owner.scaleListeners) listener.invoke()
    }

    override fun onScaleBegin(detector: ScaleDetector): Boolean {
        return false
    }

    override fun onScaleEnd(detector: ScaleDetector) = Unit
}
