/*
 * Implements the shared MapAdapter contract on an HMS map. Markers live in a dictionary keyed by
 * id, so later calls can move, hide, animate or remove them, while the location marker is handled
 * outside that collection. map may be null before the map is ready: animateCamera then stores the
 * target in pendingCenter, and most other calls simply return. refreshFogCover compares the
 * current bounds with lastBounds and renders a fog bitmap on the IO dispatcher when they differ.
 * It swaps the ground overlay only if no newer refresh has replaced lastBounds in the meantime.
 */
package app.map.huawei

import android.graphics.Bitmap
import android.graphics.Point
import android.view.animation.LinearInterpolator
import androidx.compose.runtime.mutableStateOf
import app.activity.TaskRunnable
import app.diagnostics.DiagnosticsUtils
import app.gps.FogRenderer
import app.map.compose.SnapshotCallbackWrapper
import app.utils.MainThreadGuard
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.GroundOverlay
import com.huawei.hms.maps.model.GroundOverlayOptions
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import com.huawei.hms.maps.model.VisibleRegion
import com.huawei.hms.maps.model.animation.ScaleAnimation
import com.dalvoro.voyagerevealedandroid.business.dashboard.model.MapMarkerInfo
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.ZERO_BOUNDS
import location.boundsEqual
import location.northEastCorner
import location.southWestCorner
import map.MapAdapter
import map.MapProvider

/**
 * Huawei地图适配器，实现通用MapAdapter接口
 * 提供地图控制、标记管理、相机操作与叠加层更新等功能
 */
class HuaweiMapAdapter : MapAdapter() {

    var map: HuaweiMap? = null              // 地图实例
    var mapView: MapView? = null            // 地图视图
    var locationMarker: Marker? = null      // 定位标记

    /**
     * Holds only the latest centre requested while map was null, because each such call overwrites
     * it.
     */
    var pendingCenter: DoubleArray? = null  // 待加载的地图中心坐标
    override val provider: MapProvider = MapProvider.HUAWEI // 地图类型

    /**
     * Fog overlay now on the map; each applied fog render replaces it.
     */
    var overlay: GroundOverlay? = null    // 地面叠加层
    val isLoading = mutableStateOf(false)           // 加载状态
    /**
     * Bounds of the last started fog render; equality with the current view skips a render, and
     * reference identity after rendering detects newer refreshes.
     */
    var lastBounds = doubleArrayOf(0.0, 0.0, 0.0, 0.0) // 上次可视区域坐标
    /**
     * An entry exists only for markers the map actually created.
     */
    val markers = mutableMapOf<String, Marker>() // 地图标记集合

    /** 添加或更新地图标记 */
    override fun addMarker(info: MapMarkerInfo, visible: Boolean) {
        // Without a bitmap the call does nothing, even for an existing marker, so its position and
        // visibility stay as they were.
        val bitmap = info.bitmap ?: return
        val position = DiagnosticsUtils.coordinatesToLatLng(info.position)
        val existingMarker = markers[info.id]

        if (existingMarker != null) {
            existingMarker.setPosition(position)
            existingMarker.setIcon(
                BitmapDescriptorFactory.fromBitmap(
                    bitmap
                )
            )
            existingMarker.isVisible = visible
        } else {
            // With map null no marker is created and nothing is stored, so a later call with the
            // same id tries again.
            val newMarker = map?.addMarker(
                MarkerOptions()
                    .position(position)
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            bitmap
                        )
                    )
                    .flat(false)
                    .clickable(true)
                    .draggable(false)
                    .anchorMarker(0.5f, 0.5f)
                    .visible(visible)
                    .zIndex(1000f) // 设置较高的 zIndex，使 Marker 显示在其他标记之上
            )
            newMarker?.let { marker ->
                markers[info.id] = marker
                marker.tag = info.id
                AppLogger.logDebug(
                    "map",
                    "huawei map add marker: ${info.id}, ${info.position.toList()}, visible=$visible, ${info.bitmap?.hashCode()}"
                )
            }
        }
    }

    /** 相机移动到指定坐标 */
    override fun animateCamera(center: DoubleArray) {
        AppLogger.logDebug(
            "map",
            "huawei map moveCameraTo | ${center.toList()}, $map"
        )
        if (map == null) {
            pendingCenter = center
            return
        }
        map?.animateCamera(
            CameraUpdateFactory.newLatLng(
                DiagnosticsUtils.coordinatesToLatLng(center)
            )
        )
    }

    /** 动画调整相机以适应指定边界集合 */
    override fun setPoints(bounds: ArrayList<DoubleArray>) {
        if (bounds.isEmpty()) return
        val m = map ?: return
        val b = LatLngBounds.builder()
        bounds.forEach { coords ->
            b.include(DiagnosticsUtils.coordinatesToLatLng(coords))
        }
        // The 30 is padding around the bounds; one point builds bounds containing only that point.
        m.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 30))
    }

    /** 更新可视区域，如果 forceRefresh 为 true，则重置上次边界并刷新叠加层 */
    override fun refreshFogCover(forceRefresh: Boolean) {
        val m = map ?: return
        val visibleRegion: VisibleRegion = m.projection.visibleRegion
        val position: CameraPosition = m.cameraPosition
        val bounds: LatLngBounds = visibleRegion.latLngBounds
        val coords = DiagnosticsUtils.boundsToCoordinates(bounds, position.target)
        // Resetting to ZERO_BOUNDS makes the comparison below see a change for a real view, so the
        // fog renders again even if the camera did not move.
        if (forceRefresh) {
            lastBounds = ZERO_BOUNDS
        }
        if (!coords.boundsEqual(
                lastBounds
            )
        ) {
            // lastBounds changes only once both the view and the map are known, so a call made
            // before the view exists keeps the old bounds and a later call can still render.
            val mv = mapView ?: return
            val map = map ?: return
            // The identity check after rendering relies on this exact array: a later refresh
            // stores a new array, so an older job sees a different reference.
            lastBounds = coords
            scope.launch {
                // 在 IO 线程生成迷雾位图及其覆盖范围
                val (_, fog, box) = withContext(Dispatchers.IO) {
                    // The bitmap is sized to the map view's pixel width and height at the current
                    // zoom.
                    val (bitmap, fogBox) = FogRenderer.createFogBitmap(
                        coords,
                        position.zoom.toDouble(),
                        mv.width,
                        mv.height,
                        90.0

                    )
                    // The raw bitmap is dropped by the destructuring below, and only the
                    // descriptor and box are used.
                    Triple(bitmap, BitmapDescriptorFactory.fromBitmap(bitmap), fogBox)
                }
                // A newer refresh has replaced lastBounds, so this older render is not applied.
                if (lastBounds !== coords) return@launch
                val northEast = DiagnosticsUtils.coordinatesToLatLng(box.northEastCorner())
                val southWest = DiagnosticsUtils.coordinatesToLatLng(box.southWestCorner())
                // LatLngBounds takes the south-west corner first, then the north-east.
                val fogBounds = LatLngBounds(southWest, northEast)
                val fogOverlay = GroundOverlayOptions()
                    .positionFromBounds(fogBounds)
                    .image(fog)

                // The previous overlay, if any, is handed to a task posted on the main handler
                // before the field points to the new overlay.
                overlay?.let {
                    MainThreadGuard.mainHandler.post(TaskRunnable(it, 14))
                }
                overlay = map.addGroundOverlay(fogOverlay)
            }
        }
    }

    /** 移除指定 ID 的标记 */
    override fun removeMarker(id: String) {
        // The marker leaves the map first and then the dictionary; an unknown id changes nothing.
        markers[id]?.remove()
        markers.remove(id)
    }

    /** 将屏幕坐标转换为地图坐标 */
    override fun screenToLatLng(x: Float, y: Float): DoubleArray? {
        // Pixel coordinates are truncated toward zero, so x = 10.9 becomes 10, and a null map
        // returns null.
        val latLng = map?.projection?.fromScreenLocation(
            Point(
                x.toInt(),
                y.toInt()
            )
        ) ?: return null
        return DiagnosticsUtils.latLngToCoordinates(latLng)
    }

    /** 启动或停止标记的缩放动画 */
    override fun setMarkerSelected(id: String, start: Boolean) {
        val marker = markers[id] ?: return
        // start = true scales from 1.0 to 1.5, and false scales from 1.5 back to 1.0, so a select
        // then deselect ends at normal size.
        val fromScale = if (start) 1.0f else 1.5f
        val toScale = if (start) 1.5f else 1.0f
        val scaleAnim = ScaleAnimation(fromScale, toScale, fromScale, toScale).apply {
            duration = 20
            repeatCount = 1
            fillMode = 0
            interpolator = LinearInterpolator()
        }
        marker.animation = scaleAnim
        marker.startAnimation()
    }

    /** 获取地图截图并通过回调返回 */
    override fun captureBitmap(callback: (Bitmap) -> Unit) {
        // With no map the callback is never invoked.
        val m = map ?: return
        m.snapshot(SnapshotCallbackWrapper(callback, 1))
    }

    /** 设置所有标记的可见性 */
    override fun setMarkersVisible(visible: Boolean) {
        // Affects only dictionary markers, not locationMarker.
        markers.values.forEach {
            it.isVisible = visible
        }
    }

    /** 切换定位标记显示 */
    override fun setMarkerVisible(visible: Boolean) {
        AppLogger.logDebug(
            "map",
            "toggleLocationMarker: $visible"
        )
        locationMarker?.isVisible = visible
    }

    /** 设置地图的倾斜角度 */
    override fun setTilt(tilt: Double) {
        // Copying the current position keeps target, zoom and bearing, so only tilt changes,
        // narrowed from double to float.
        val cameraPosition = map?.cameraPosition ?: return
        val updatedCameraPosition = CameraPosition.Builder(cameraPosition)
            .tilt(tilt.toFloat())
            .build()
        map?.animateCamera(CameraUpdateFactory.newCameraPosition(updatedCameraPosition))
    }

    /** 更新定位标记位置和旋转角度 */
    override fun updateMyLocation(position: DoubleArray?, rotation: Float?) {
        // Each argument applies on its own, so a null position still lets rotation update, and
        // nothing happens while locationMarker is null.
        position?.let {
            locationMarker?.setPosition(
                DiagnosticsUtils.coordinatesToLatLng(position)
            ) // 更新定位点位置
        }
        rotation?.let {
            locationMarker?.setRotation(it) // 更新定位点图标角度
        }
    }
}
