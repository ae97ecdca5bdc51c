/*
 * Sets up a newly created Baidu MapView and attaches it to BaiduMapController. It first stores the
 * map and view in the controller and marks it ready, so the controller calls made later in the
 * setup, such as setTilt, can reach the map. It then sets layer and gesture options, adds the
 * center marker, applies the starting camera and finally registers the status, touch, marker click
 * and map click listeners. If the view has no map, nothing is set up.
 */
package app.map.compose

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.dalvoro.voyagerevealedandroid.manager.ResourceHelper
import location.BEIJING_CENTER
import location.boundsEqual
import map.MapCameraParams
import map.MapOptions
import app.util4.toLatLng
import kotlin.math.min

fun MapInitializer(
    controller: BaiduMapController,
    mapView: MapView,
    mapOptions: MapOptions,
    vrCameraOptions: MapCameraParams
) {
    val centerToMove = controller.pendingCenter
    AppLogger.logDebug("map", "BaiduMap client initTencentMap: ${mapView.hashCode()}, centerToMove ${centerToMove?.toList()}")
    val map = mapView.getMap()

    if (map != null) {
    // 1. 同步对象到控制器
        controller.map = map
        AppLogger.logDebug("map", "BaiduMap client initTencentMap#2: ${map.hashCode()}")
        controller.mapView = mapView
        // readyState is a Compose state, so anything observing it sees the controller as ready
        // from this point.
        controller.readyState.value = true

        map.apply {
            setMapType(BaiduMap.MAP_TYPE_NORMAL)
            setBuildingsEnabled(false)
            setTrafficEnabled(false)
            setIndoorEnable(false)
            showMapIndoorPoi(false)

            // 设置地图缩放范围
            val maxZoom = min(mapOptions.maxZoom + 1.5, 22.0)
            val minZoom = maxOf(maxZoom, 4.0).toFloat()
            val zoom = min(mapOptions.initialZoom + 1.5, 22.0)
            val curZoom = maxOf(maxOf(zoom, 4.0).toFloat(), 5.0f)
            // With maxZoom 18 and initialZoom 3 this passes 19.5 and 5.0: 3 plus 1.5 is 4.5, which
            // is then raised to at least 5.
            setMaxAndMinZoomLevel(minZoom, curZoom)

            // 配置交互手势：禁止旋转、倾斜；拖动和缩放由配置决定
            val uiSettings = getUiSettings()
            uiSettings.setOverlookingGesturesEnabled(false)
            uiSettings.setCompassEnabled(false)
            uiSettings.setRotateGesturesEnabled(false)
            // mapOptions.visible turns scrolling and zooming on or off together, while rotate and
            // overlook gestures stay off.
            val mapEnabled = mapOptions.visible
            uiSettings.setScrollGesturesEnabled(mapEnabled)
            uiSettings.setZoomGesturesEnabled(mapEnabled)
            uiSettings.setFlingEnable(false)
            uiSettings.setInertialAnimation(false)

            mapView.setLogoPosition(LogoPosition.logoPostionRightBottom)
            mapView.setPadding(0, 0, ResourceHelper.dpToPx(16.0f), ResourceHelper.dpToPx(6.0f))
            mapView.showScaleControl(false)
            mapView.showZoomControls(false)
        }

        val bitmap = BitmapFactory.decodeResource(ResourceHelper.resources, R.drawable.ic_location_marker_dir)
        // The marker bitmap is scaled to 90 by 90 pixels, and the !! throws if the resource cannot
        // be decoded.
        val resized = Bitmap.createScaledBitmap(bitmap!!, 90, 90, true)

        // 3. 【初始化中心 Marker】
        // 中心点 Marker 置顶显示
        val options = MarkerOptions()
            .position(controller.centerPosition ?: LatLng(0.0, 0.0))
            .icon(BitmapDescriptorFactory.fromBitmap(resized))
            .anchor(0.5f, 0.5f)
            .flat(false)
            .zIndex(1000)

        controller.centerMarker = controller.map?.addOverlay(options) as Marker
        // The marker stays hidden until updateMyLocation has supplied a position.
        controller.centerMarker?.isVisible = controller.centerPosition != null

        // 4. 执行初始移动
        val initialCenter = vrCameraOptions.center

        // 4.1 执行初始移动 (如果初始位置不是默认位置)
        if (!initialCenter.boundsEqual(BEIJING_CENTER)) {
            val center = initialCenter.toLatLng()
            val zoomLevel = min(vrCameraOptions.zoom + 1.5, 22.0)
            val zoomLevel2 = maxOf(zoomLevel, 4.0).toFloat()

            val cameraPosition = MapStatusUpdateFactory.newLatLngZoom(center, zoomLevel2)
            map.setMapStatus(cameraPosition)
        }

        // This runs after controller.map is set, since setTilt returns early without a map.
        controller.setTilt(vrCameraOptions.pitch)

        // 5. 设置监听器
        map.setOnMapStatusChangeListener(MapStatusListener(controller, mapOptions))
        map.setOnMapTouchListener(MarkerTouchListener(controller))
        map.setOnMarkerClickListener(MarkerClickListener(controller))
        map.setOnMapClickListener(MapClickListener(controller))
    }
}
