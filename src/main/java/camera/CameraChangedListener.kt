package camera

import app.map.MapboxMapController
import com.mapbox.maps.CameraChanged
import com.mapbox.maps.CameraChangedCallback

/** While the Mapbox camera moves: marks the camera moved and tells the centre listeners. */
class CameraChangedListener(private val owner: MapboxMapController) : CameraChangedCallback {
    override fun run(event: CameraChanged) {
        val state = event.cameraState
        val center = doubleArrayOf(state.center.latitude(), state.center.longitude())
        owner.onCameraUpdated(center, state.zoom.toFloat())
        for (listener in owner.boundsListeners) listener.invoke(center)
    }
}
