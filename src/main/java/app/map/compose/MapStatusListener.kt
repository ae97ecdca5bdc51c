/*
 * Passes Baidu camera changes on to the controller's listeners. While the camera moves, each
 * change sends the center to boundsListeners. When a move finishes, the bounds, center, zoom and
 * overlook go to contentListeners as MapCameraParams. If tilt is enabled, a fog refresh is also
 * scheduled.
 */
package app.map.compose

import app.utils.MainThreadGuard
import app.util4.toCoordBounds
import app.util4.toCoords
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import map.MapCameraParams
import map.MapOptions

class MapStatusListener(val owner: BaiduMapController, val mapOptions: MapOptions) : BaiduMap.OnMapStatusChangeListener {
    override fun onMapStatusChange(mapStatus: MapStatus?) {
        mapStatus?.target?.let {
            val center = it.toCoords()
            owner.boundsListeners.forEach { listener ->
                listener.invoke(center)
            }
        }
    }

    override fun onMapStatusChangeFinish(mapStatus: MapStatus?) {
        if (mapStatus == null) {
            return
        }

        val mapBounds = mapStatus.bound
        // Undoes the 1.5 offset that MapInitializer adds, and the result is clamped at 0: Baidu
        // zoom 16 reports 14.5.
        var mapZoomLevel = mapStatus.zoom.toDouble() - 1.5
        val mapSkew = mapStatus.overlook.toDouble()
        val center = mapStatus.target

        val bounds = mapBounds.toCoordBounds()

        val zoom = maxOf(mapZoomLevel, 0.0)
        val tiltDegree = mapSkew

        val mapCenter = center.toCoords()
        val cameraParams = MapCameraParams(mapCenter, zoom, tiltDegree)

        owner.contentListeners.forEach { listener ->
            listener.invoke(bounds, cameraParams)
        }

        // 延迟 300ms 后刷新可见区域
        if (mapOptions.tiltEnabled) {
            // The refresh runs on the main handler 300 ms later and passes false, so unchanged
            // bounds are still skipped.
            val task = Runnable {
                owner.refreshFogCover(false)
            }
            MainThreadGuard.mainHandler.postDelayed(task, 300)
        }
    }
}
