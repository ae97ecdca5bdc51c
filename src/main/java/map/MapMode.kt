package map

import androidx.compose.ui.graphics.Color
import com.dalvoro.voyagerevealedandroid.R

/**
 * Map styles. [key] is the stored name (mapStyleV4, fog style map); older settings stored the
 * ordinal, so the order stays. [color] is the mode's default fog colour, [provider] the map SDK
 * that draws it (Petal styles are Huawei Map Kit; satellite and the import preview are Mapbox
 * styles) and [labelRes] its name in the style settings.
 */
enum class MapMode(val key: String, val color: Color, val provider: MapProvider, val labelRes: Int) {
    STANDARD_DAY("standard_day", Color(0xCC434E64), MapProvider.TENCENT, R.string.map_style_standard),
    STANDARD_DARK("standard_dark", Color(0xE6101318), MapProvider.TENCENT, R.string.map_style_standard_dark),
    STREET_NORMAL("street_normal", Color(0xCC434E64), MapProvider.BAIDU, R.string.map_style_street_normal),
    PETAL_STANDARD_DAY("petal_standard_day", Color(0xCC434E64), MapProvider.HUAWEI, R.string.map_style_petal_standard),
    PETAL_STANDARD_DARK("petal_standard_dark", Color(0xE6101318), MapProvider.HUAWEI, R.string.map_style_petal_standard_dark),
    SATELLITE("satellite", Color(0xD9202428), MapProvider.MAPBOX, R.string.map_style_satellite),
    IMPORT_PREVIEW("import_preview", Color(0xCC434E64), MapProvider.MAPBOX, R.string.map_style_standard),
}
