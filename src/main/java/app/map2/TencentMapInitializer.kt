package app.map2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.util3.toLatLng
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import map.MapCameraParams
import map.MapOptions

/**
 * Binds a laid-out MapView to the controller: the my-location marker, the camera, click and
 * gesture listeners, then the first camera position (its camera change draws the fog).
 */
fun TencentMapInitializer(
    controller: TencentOverlayMap,
    mapView: MapView,
    mapOptions: MapOptions,
    cameraParams: MapCameraParams,
) {
    val map = mapView.map
    AppLogger.logDebug("map", "initTencentMap: ${mapView.hashCode()}, centerToMove ${controller.pendingCenter?.toList()}")
    controller.map = map
    controller.mapView = mapView
    controller.visibleState.value = true

    // The my-location marker stays hidden until a position is known; zIndex 1000 keeps it above
    // the markers from addMarker (100).
    val bitmap = BitmapFactory.decodeResource(mapView.resources, R.drawable.ic_location_marker_dir)
    val options = MarkerOptions(controller.lastPosition ?: LatLng(0.0, 0.0))
        .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap!!, 90, 90, true)))
        .anchor(0.5f, 0.5f)
        .flat(false)
        .zIndex(1000f)
        .visible(controller.lastPosition != null)
    controller.currentMarker = map.addMarker(options)

    map.setOnCameraChangeListener(CameraChangeListener(controller, map, mapOptions))
    val clicks = MarkerClickDispatcher(controller)
    map.setOnMarkerClickListener(clicks)
    map.setOnMapClickListener(clicks)
    map.addTencentMapGestureListener(UpGestureListener(controller))

    // A centre asked for before the map existed wins over the initial camera.
    val center = controller.pendingCenter ?: cameraParams.center
    controller.pendingCenter = null
    map.moveCamera(CameraUpdateFactory.newLatLngZoom(center.toLatLng(), cameraParams.zoom.toFloat()))
    controller.setTilt(cameraParams.pitch)
}
