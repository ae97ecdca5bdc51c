/*
 * When the camera stops moving, this reads the map's visible bounds and camera position and
 * converts both into coordinate arrays. It builds a MapCameraParams from the camera target, zoom
 * and tilt, and hands the same bounds and params to every listener in the adapter's
 * contentListeners. After all of them have run, a handler built with shouldRefresh asks the
 * adapter for a non-forced fog refresh.
 */
package app.map.huawei

import app.diagnostics.DiagnosticsUtils
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.HuaweiMap.OnCameraIdleListener
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.VisibleRegion
import map.MapCameraParams

/**
 * 地图交互状态处理器，用于监听相机停止移动事件
 * 通过相机空闲回调触发监听器通知并更新可视区域
 */
class CameraIdleHandler(
    val map: HuaweiMap,           // 华为地图实例
    val adapter: HuaweiMapAdapter,// 地图适配器，用于通知监听器和更新地图
    val shouldRefresh: Boolean    // 是否需要刷新可视区域
) : OnCameraIdleListener {

    /**
     * 相机停止移动时调用
     * 负责整理可视区域和相机位置数据，并通知监听器
     */
    override fun onCameraIdle() {
        // 获取当前可视区域和相机位置
        val visibleRegion: VisibleRegion = map.projection.visibleRegion
        val position: CameraPosition = map.cameraPosition
        val bounds: LatLngBounds = visibleRegion.latLngBounds

        // 将边界和中心点转换为坐标
        val boundsCoords = DiagnosticsUtils.boundsToCoordinates(
            bounds,
            position.target
        )
        val centerCoords = DiagnosticsUtils.latLngToCoordinates(position.target)

        // 创建 MapCameraParams 对象
        val mapCameraParams = MapCameraParams(
            center = centerCoords,
            zoom = position.zoom.toDouble(),
            pitch = position.tilt.toDouble()
        )

        // 遍历监听器，通知所有注册的回调
        adapter.contentListeners.forEach {
            // Listeners run in list order and share one params object, with tilt passed on as
            // pitch; the later non-forced refresh re-renders fog only if the bounds differ from
            // the adapter's lastBounds.
            it.invoke(boundsCoords, mapCameraParams)
        }

        // 如果需要刷新，则更新可视区域
        if (shouldRefresh) adapter.refreshFogCover(false)
    }
}
