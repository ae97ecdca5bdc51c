package map

// ---------- 交互配置 ----------
data class MapOptions(
    val visible: Boolean = true,
    val mapStyle: MapMode = MapMode.SATELLITE,
    val maxZoom: Double = 18.0,
    val initialZoom: Double = 2.0,
    val tiltEnabled: Boolean = false,
)
