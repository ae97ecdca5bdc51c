/*
 * Forwards Tencent camera events to the owning overlay map. While the camera moves, every
 * boundsListener receives the current center. When movement finishes, each contentListener
 * receives the visible bounds and a MapCameraParams of center, zoom and tilt. If tilt is enabled,
 * the fog cover is also refreshed without forcing a rebuild.
 */
package app.map2

import app.util3.boundsToArray
import app.util3.latLngToArray
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import map.MapCameraParams
import map.MapOptions

class CameraChangeListener(
    val owner: TencentOverlayMap,
    val map: TencentMap,
    val settings: MapOptions
) : TencentMap.OnCameraChangeListener {
    override fun onCameraChange(position: CameraPosition?) {
        // A null position or target skips the notification instead of sending a bad center.
        val target = position?.target ?: return
        val center = latLngToArray(target)
        for (listener in owner.boundsListeners) {
            listener(center)
        }
    }

    override fun onCameraChangeFinished(position: CameraPosition?) {
        if (position == null) {
            return
        }
        val bounds = map.projection.visibleRegion.latLngBounds
        val boundsArray = boundsToArray(bounds)
        val center = latLngToArray(position.target)
        val cameraParams = MapCameraParams(
            center,
            position.zoom.toDouble(),
            position.tilt.toDouble()
        )
        for (listener in owner.contentListeners) {
            listener(boundsArray, cameraParams)
        }
        // refreshFogCover itself skips the render when the visible bounds have not changed since
        // the last one.
        if (settings.tiltEnabled) {
            owner.refreshFogCover(forceRebuild = false)
        }
    }
}
