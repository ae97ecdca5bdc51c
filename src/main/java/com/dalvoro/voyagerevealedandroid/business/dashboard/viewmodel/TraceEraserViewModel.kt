/*
 * Holds the screen state for erasing traces by area on the map: the user draws circles or
 * rectangles over a fixed on-screen frame, and each one is stored as a pair of map coordinates.
 * The view reports the frame's screen rectangle through handleRectViewBounds, camera changes then
 * decide whether adding is allowed, and addNewBounds turns the cached rectangle into coordinates
 * through the map adapter. Quitting and clearing both go through confirm-dialog flags, and
 * confirming either one resets the list, the moved flag and the add flag together.
 */
package com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel

import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.ViewModel
import dashboard.BoundsType
import dashboard.DashboardState
import kotlinx.coroutines.flow.MutableStateFlow
import map.MapAdapter
import map.MapCameraParams

class TraceEraserViewModel : ViewModel() {

    // 区域列表
    val boundsList: MutableStateFlow<List<Pair<BoundsType, DoubleArray>>> =
        MutableStateFlow(emptyList())

    // 地图是否移动过
    val mapMoved: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    // 是否可以添加区域（需已获取视图区域且缩放级别足够）
    val validToAdd: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    // 退出当前模式的确认提示框
    val showQuitConfirmDialog: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    // 清空当前区域的确认提示框
    val showClearConfirmDialog: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    // 当前 Bounds 的类型
    val currentBoundsType: MutableStateFlow<BoundsType> =
        MutableStateFlow(BoundsType.CIRCLE)

    // 缓存 Bounds 视图在地图上的屏幕坐标矩形
    private var viewRect: Rect? = null

    /**
     * Shared reset for confirmed quit and confirmed clear; currentBoundsType is left as it was, so
     * the chosen shape survives a clear.
     */
    private fun clearBounds() {
        boundsList.value = emptyList()
        mapMoved.value = false
        validToAdd.value = false
    }

    /**
     * Only caches the rectangle: validToAdd is not recomputed here, so it updates on the next
     * camera change.
     */
    fun handleRectViewBounds(rect: Rect) {
        viewRect = rect
    }

    /**
     * Undoes the most recently added area; does nothing when the list is already empty.
     */
    fun removeLastBounds() {
        if (boundsList.value.isEmpty()) return
        boundsList.value = boundsList.value.dropLast(1)
    }

    /**
     * The new type applies only to areas added after the toggle; areas already in boundsList keep
     * the type they were stored with.
     */
    fun toggleBoundsType() {
        when (currentBoundsType.value) {
            BoundsType.CIRCLE -> currentBoundsType.value = BoundsType.RECTANGLE
            BoundsType.RECTANGLE -> currentBoundsType.value = BoundsType.CIRCLE
        }
    }

    fun handleMapCameraChanged(mapCamera: MapCameraParams) {
        mapMoved.value = true
        // Needs both a cached view rectangle and zoom of at least 9: zoom 8.5 gives false, zoom
        // 9.0 gives true, and with no rectangle yet it is false at any zoom.
        validToAdd.value = viewRect?.let { mapCamera.zoom >= 9.0 }
            ?: false
    }

    //region
    //退出模式前需要执行的几个方法
    fun tryToQuit() : Boolean {
        // Returns true so the caller can leave at once when nothing is drawn; otherwise it opens
        // the dialog and returns false, and the real exit happens in onConfirmQuit.
        if (boundsList.value.isNotEmpty()) {
            showQuitConfirmDialog.value = true
            return false
        }
        return true
    }

    fun onConfirmQuit(dashboardState: DashboardState) : Boolean {
        // Confirmation only acts in TRACE_ERASER mode; in any other state it returns false and
        // leaves the dialog flag unchanged.
        if(dashboardState == DashboardState.TRACE_ERASER) {
            clearBounds()// 确认退出 区域清除
            showQuitConfirmDialog.value = false
            return true
        }
        return false
    }

    fun dismissQuitConfirmDialog() {
        showQuitConfirmDialog.value = false
    }
    //endregion

    //region
    //清空按钮需要的方法 tryToClear onConfirmClear dismissClearConfirmDialog 这几个方法
    //请求清空所有的区域，先弹出确认框
    fun tryToClear() {
        showClearConfirmDialog.value = true
    }

    // 确认删除 区域清除
    fun onConfirmClear() {
        showClearConfirmDialog.value = false
        clearBounds()
    }

    // 取消删除
    fun dismissClearConfirmDialog() {
        showClearConfirmDialog.value = false
    }
    //endregion

    //region
    // 使用 MapClient 把当前视图区域转换为地图坐标并加入 boundsList
    fun addNewBounds(mapClient: MapAdapter) {
        // The local copy lets the nullable field be used directly; with no cached rectangle, or if
        // either corner cannot be converted, nothing is added.
        val viewRect = viewRect ?: return
        val southwestPoint = mapClient.screenToLatLng(viewRect.left, viewRect.top) ?: return
        val northeastPoint = mapClient.screenToLatLng(viewRect.right, viewRect.bottom) ?: return
        // The adapter gives [lat, lng]; ClearRegionTask reads each entry as lng1, lat1, lng2, lat2.
        val bounds: DoubleArray = doubleArrayOf(
            southwestPoint[1],
            southwestPoint[0],
            northeastPoint[1],
            northeastPoint[0],
        )
        // Assigning a new list, rather than changing the old one, is what makes the StateFlow emit
        // to observers.
        boundsList.value += currentBoundsType.value to bounds
    }
    //endregion
}
