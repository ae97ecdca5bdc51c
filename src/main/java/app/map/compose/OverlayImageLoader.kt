/*
 * Builds the overlay image for the given bounds off the main thread, then places it on the map as
 * one shared GroundOverlay. It uses the result only if the controller's lastBounds is still this
 * exact array, so a slower earlier load cannot overwrite a newer one.
 */
package app.map.compose

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.GroundOverlay
import com.baidu.mapapi.map.GroundOverlayOptions
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLngBounds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.northEastCorner
import location.southWestCorner
import app.util4.toLatLng

suspend fun OverlayImageLoader(controller: BaiduMapController, map: BaiduMap, bounds: DoubleArray, zoomLevel: Double, mapView: MapView) {
    // 1. 在 IO 线程中生成 Bitmap
    val (bitmap, imageDescriptor, tileBounds) = withContext(Dispatchers.IO) {
        // The snapshot returns the bitmap, its descriptor and the tile bounds, which can differ
        // from the requested bounds.
        MapSnapshotCoroutine(bounds, zoomLevel, mapView).run()
    }
    // A newer refresh has replaced lastBounds, so this older snapshot is not applied.
    if (controller.lastBounds !== bounds) return

    // 2. 转换为百度坐标
    val pointBounds = tileBounds.northEastCorner()
    val transformedBounds = tileBounds.southWestCorner()

    val northeast = pointBounds.toLatLng()
    val southwest = transformedBounds.toLatLng()

    val latLngBounds = LatLngBounds.Builder()
        .include(northeast)
        .include(southwest)
        .build()

    // 3. 更新 GroundOverlay
    val existing = controller.groundOverlay
    // The first load adds the overlay and stores it; later loads only move it and swap its image.
    if (existing == null) {
        val options = GroundOverlayOptions()
            .positionFromBounds(latLngBounds)
            .image(imageDescriptor)

        controller.groundOverlay = map.addOverlay(options) as GroundOverlay
    } else {
        existing.setPositionFromBounds(latLngBounds)
        controller.groundOverlay?.setImage(imageDescriptor)
    }
}
