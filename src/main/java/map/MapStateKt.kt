/*
 * Builds a MapState around the controller matching the chosen style's provider and wires its
 * listeners; also declares composition locals that throw when no MapState is provided.
 */
package map

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import ui.map.FullMapContentLambda
import com.dalvoro.voyagerevealedandroid.manager.AppInfo
import app.map.compose.BaiduMapController
import app.map.huawei.HuaweiMapAdapter
import app.map.MapboxMapController
import app.map2.TencentOverlayMap

// ---------- 全局默认值 ----------
internal val LocalVrMapState = staticCompositionLocalOf<MapState> {
    // Reading this static local with no provider throws via MISSING_VR.
    MissingLocalProvider.MISSING_VR()
}
internal val LocalImportMapState = compositionLocalOf<MapState?> {
    MissingLocalProvider.MISSING_IMPORT()
}

// ---------- 对外 API ----------
fun createMapState(
    mapStyleInput: MapMode,
    cameraParams: MapCameraParams
): MapState {
    // 非华为设备不能使用华为地图，退回标准白天样式
    val mapStyle =
        if (!AppInfo.isHuaweiDevice() && mapStyleInput.provider == MapProvider.HUAWEI) MapMode.STANDARD_DAY
        else mapStyleInput
    return MapState(
        when (mapStyle.provider) {
            MapProvider.MAPBOX -> MapboxMapController()
            MapProvider.TENCENT -> TencentOverlayMap()
            MapProvider.HUAWEI -> HuaweiMapAdapter()
            MapProvider.BAIDU -> BaiduMapController()
        }
    ).apply {
        style = mapStyle
        this.cameraParams.value = cameraParams
        // Every action event stamps lastUpdate with the current time.
        owner.actionListeners += {
            lastUpdate = System.currentTimeMillis()
        }
        // Bounds events go to selector 0 (center and ready), state events to selector 1 (selected
        // marker), and content events to FullMapContentLambda.
        owner.boundsListeners += MapStateCallback(0, this)
        owner.contentListeners += FullMapContentLambda(this, 1)
        owner.stateListeners += MapStateCallback(1, this)
    }
}
val MapState.provider get() = owner.provider

fun getMapProvider(state: MapState): MapProvider = state.provider
