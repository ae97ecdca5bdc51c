package map

import location.BEIJING_CENTER

// ---------- 数据类 ----------
data class MapCameraParams(
    val center: DoubleArray = BEIJING_CENTER,
    val zoom: Double = 14.0,
    val pitch: Double = 0.0
)
