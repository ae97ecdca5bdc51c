/*
 * Keeps the Baidu map, its view and the overlays this app puts on it, and carries out the shared
 * MapAdapter calls on them. MapInitializer fills map and mapView and sets readyState, and until
 * then most calls do nothing. Markers live in two maps, keyed both ways, that addMarker and
 * removeMarker update together. refreshFogCover skips bounds it has already seen and starts
 * OverlayImageLoader. The loader checks lastBounds by identity to drop results that a later
 * refresh has replaced.
 */
package app.map.compose

import android.graphics.Bitmap
import android.graphics.Point
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.GroundOverlay
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.dalvoro.voyagerevealedandroid.business.dashboard.model.MapMarkerInfo
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlinx.coroutines.launch
import location.ZERO_BOUNDS
import location.boundsEqual
import map.MapAdapter
import map.MapNodeApplier
import map.MapProvider
import map.OverlayHandle
import app.util4.toCoordBounds
import app.util4.toCoords
import app.util4.toLatLng

/**
 * map and mapView stay null until MapInitializer sets them. Until then most calls return early,
 * and animateCamera stores the center instead.
 */
class BaiduMapController : MapAdapter() {
    override val provider = MapProvider.BAIDU
    var map: BaiduMap? = null
    var mapView: MapView? = null
    val readyState = mutableStateOf(false)
    // 记录最后一次处理的边界，防止重复生成
    var lastBounds = ZERO_BOUNDS
    // 跟踪所有 Marker 的映射
    // Key: markerId(业务标识), Value: Marker 对象
    val markers = mutableMapOf<String, Marker>()
    /**
     * Reverse lookup from Marker to its id, updated in step with markers.
     */
    val markerIds = mutableMapOf<Marker, String>()
    /**
     * Made by MapInitializer with zIndex 1000, so it draws above the business markers at 100.
     */
    var centerMarker: Marker? = null
    /**
     * Set by updateMyLocation even before centerMarker exists, so MapInitializer can place the
     * center marker here and show it only when a position is known.
     */
    var centerPosition: LatLng? = null
    /**
     * Set by animateCamera while map is null; MapInitializer reads it when it starts.
     */
    var pendingCenter: DoubleArray? = null
    /**
     * Made on the first overlay load, then moved and given a new image on later loads instead of
     * being added again.
     */
    var groundOverlay: GroundOverlay? = null

    override fun setMarkersVisible(visible: Boolean) {
        for ((_, marker) in markers) {
            marker.isVisible = visible  // ← markers 覆盖物
        }
    }

    override fun setMarkerVisible(visible: Boolean) {
        centerMarker?.isVisible = visible
    }

    /**
     * Does nothing until map is set; resetBounds forces a new overlay even when the visible bounds
     * have not changed.
     */
    override fun refreshFogCover(resetBounds: Boolean) {
        val status = map?.getMapStatus() ?: return

        // 4.1 获取真正的裁剪边界 (mapStatus.bound)
        val clipBounds = status.bound

        // 4.2 提取边界数组
        val boundsArray = clipBounds.toCoordBounds()
        if (resetBounds) {
            // Comparing against ZERO_BOUNDS makes the check below see a change, so the same view
            // is drawn again.
            lastBounds = ZERO_BOUNDS
        }

        // Tile zoom is the Baidu zoom minus 1.5, never below 0: zoom 15 gives 13.5, zoom 1 gives
        // 0.
        val tileZ = maxOf(status.zoom.toDouble() - 1.5, 0.0)

        // 4.3 防抖：判断边界是否真正发生了变化
        if (!boundsArray.boundsEqual(lastBounds)) {
            // A new array is stored here, and the loader later checks this reference with !== to
            // tell whether its request is still the newest.
            lastBounds = boundsArray
            val view = mapView ?: return
            val map = map ?: return

            // 4.4 在 IO 线程生成覆盖图
            scope.launch {
                OverlayImageLoader(this@BaiduMapController, map, boundsArray, tileZ, view)
            }
        }
    }

    override fun captureBitmap(callback: (Bitmap) -> Unit) {
        // Nothing is captured while map is null; the snapshot reaches callback through the
        // wrapper.
        val cb = SnapshotCallbackWrapper(callback)
        map?.snapshot(cb)
    }

    override fun setTilt(angle: Double) {
        val status = map?.mapStatus ?: return

        // 使用链式调用设置 overlook（取反）
        val newStatus = MapStatus.Builder(status)
            .overlook(-angle.toFloat())
            .build()

        map?.setMapStatus(MapStatusUpdateFactory.newMapStatus(newStatus))
    }

    override fun animateCamera(center: DoubleArray) {
        AppLogger.logDebug("map", "baidu map moveCameraTo | ${center.toList()}, $map")
        // Before initialization the center is kept in pendingCenter rather than lost.
        if (map == null) {
            pendingCenter = center
            return
        }

        val update = MapStatusUpdateFactory.newLatLng(center.toLatLng())
        map?.animateMapStatus(update)
    }

    override fun setPoints(points: ArrayList<DoubleArray>) {
        // An empty list leaves the camera where it is; a single point gives bounds of just that
        // point.
        if (points.isEmpty()) return
        val map = map ?: return

        // 百度地图通过构建 LatLngBounds 来实现自动缩放
        val builder = LatLngBounds.Builder()
        points.forEach { point -> builder.include(point.toLatLng()) }

        //缩放至框住所有点
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()))
    }

    override fun addMarker(markerInfo: MapMarkerInfo, visible: Boolean) {
        val bitmap = markerInfo.bitmap ?: return
        val position = markerInfo.position.toLatLng()

        // An id that is already present reuses its marker and gets a new position, icon and
        // visibility, so repeated calls never stack duplicates.
        val marker = markers[markerInfo.id]
        if (marker != null) {
            marker.position = position
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
            marker.isVisible = visible

            return
        }

        // Anchored at the icon's middle so the bitmap centers on the position.
        val marker1 = MarkerOptions()
            .anchor(0.5f, 0.5f)
            .position(position)
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            .flat(false)
            .draggable(false)
            .clickable(true)
            .visible(visible)
            .zIndex(100)

        val overlay = map?.addOverlay(marker1)
        // If map is null or the overlay is not a Marker, nothing is recorded in either map.
        val newMarker = (overlay as? Marker) ?: return

        markers[markerInfo.id] = newMarker
        markerIds[newMarker] = markerInfo.id

        AppLogger.logDebug("map", "baidu map add marker: ${markerInfo.id}, ${markerInfo.position.toList()}, visible=$visible, ${markerInfo.bitmap?.hashCode()}")
    }

    override fun removeMarker(markerId: String) {
        val marker = markers[markerId] ?: return
        // Both maps are cleared before the overlay is taken off the map, so later lookups miss
        // this id.
        markers.remove(markerId)
        markerIds.remove(marker)

        marker.remove()
    }

    override fun updateMyLocation(center: DoubleArray?, heading: Float?) {
        if (center != null) {
            centerPosition = center.toLatLng()
            centerMarker?.position = centerPosition
        }
        
        if (heading != null) {
            // Heading is turned into 360 minus heading: 90 becomes 270, 0 becomes 360.
            centerMarker?.rotate = 360.0f - heading
        }
    }

    override fun setMarkerSelected(markerId: String, highlighted: Boolean) {
        val marker = markers[markerId] ?: return
        // Highlighting scales the marker to 1.5 times; clearing it sets 1.0.
        marker.setScale(if (highlighted) 1.5f else 1.0f)
    }

    override fun screenToLatLng(x: Float, y: Float): DoubleArray? {
        val projection = map?.projection ?: return null
        // Screen coordinates are truncated toward zero, so 10.9 becomes pixel 10.
        val point = Point(x.toInt(), y.toInt())
        val latLng = projection.fromScreenLocation(point)
        return latLng?.toCoords()
    }

    override fun addPolyline(points: List<DoubleArray>, color: Int, width: Float): OverlayHandle? {
        // Returns null before initialization; otherwise builds the line with
        // PolylineOverlayCreator on mapView, runs it and casts the result to OverlayHandle.
        if (map == null) return null
        return PolylineOverlayCreator(
            0, MapNodeApplier(null, mapView), ArrayList(points.map { it.toLatLng() }), Color(color), width, emptyList()
        )() as OverlayHandle
    }

}
