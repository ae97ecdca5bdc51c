/*
 * Sends every map click to each of the owner's click listeners, passing an empty string, and
 * returns true for every click.
 */
package app.map

import com.mapbox.geojson.Point
import gestures.MapCameraState

class MapClickDispatcher(private val owner: MapboxMapController) : MapCameraState {
    override fun onMapClick(point: Point): Boolean {
        for (listener in owner.clickListeners) {
            listener.invoke("")
        }
        return true
    }
}
