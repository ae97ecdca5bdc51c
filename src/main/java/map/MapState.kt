package map

import androidx.compose.runtime.mutableStateOf
import app.util4.mapModeValue
import location.BEIJING_CENTER

// ---------- 对外状态 ----------
class MapState internal constructor(val owner: MapAdapter) {

    /**
     * This is the default from the style setting; createMapState always overwrites it.
     */
    var style: MapMode = mapModeValue()
    /** Time of the user's last gesture on the map; the camera follows the location only after a pause. */
    var lastUpdate: Long = 0
    /* 是否已经至少拿到过一次 boundsListeners 回调 */
    val ready = mutableStateOf(false)

    val center = mutableStateOf(BEIJING_CENTER)
    val bounds = mutableStateOf(DoubleArray(0))
    val cameraParams = mutableStateOf(MapCameraParams())
    val selectedMarker = mutableStateOf(Pair("", 0L)) // 选中的 markerId 与选中时间
    /**
     * These getters read .value, so using them in a composable still subscribes to the state.
     */
    val center2: DoubleArray get() = center.value
    val controller: MapAdapter get() = owner
    val cameraParams2: MapCameraParams get() = cameraParams.value
}
