/*
 * On each map idle event, it reads the camera and reports the visible bounds and camera parameters
 * to the owner's content listeners, then refreshes the fog cover.
 */
package app.map

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapIdle
import com.mapbox.maps.MapIdleCallback
import com.mapbox.maps.MapView
import map.MapCameraParams

class MapIdleListener(
    private val mapView: MapView,
    private val owner: MapboxMapController
):  MapIdleCallback {
    override fun run(mapIdle: MapIdle) {
        val map = mapView.mapboxMap

        // Bounds are taken one zoom level closer than the real camera; for example, zoom 14.2
        // gives the bounds seen at 15.2.
        val bounds = map.coordinateBoundsForCamera(
            CameraOptions.Builder()
                .center(map.cameraState.center)
                .zoom(map.cameraState.zoom + 1.0)
                .build()
        )
        // The order north, west, south, east is the layout that listeners and the fog renderer
        // receive.
        val boundsArray =  doubleArrayOf(
            bounds.north(),
            bounds.west(),
            bounds.south(),
            bounds.east()
        )
        // The reported zoom gets the same +1 so that it matches the bounds above.
        val params = MapCameraParams(
            center = doubleArrayOf(
                map.cameraState.center.latitude(),
                map.cameraState.center.longitude()
            ),
            zoom = map.cameraState.zoom + 1.0,
            pitch = map.cameraState.pitch
        )
        // Listeners are notified before the fog refresh, which passes false.
        for (listener in owner.contentListeners) listener.invoke(boundsArray, params)

        owner.refreshFogCover(false)
    }
}
