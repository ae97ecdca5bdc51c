package map

import androidx.compose.ui.graphics.Color

/**
 * Map styles. [key] is the stored name (mapStyleV4, fog style map); older settings stored the
 * ordinal, so the order stays. [color] is the mode's default fog colour.
 */
enum class MapMode(val key: String, val color: Color) {
    STANDARD_DAY("standard_day", Color(0xCC434E64)),
    STANDARD_DARK("standard_dark", Color(0xE6101318)),
    STREET_NORMAL("street_normal", Color(0xCC434E64)),
    PETAL_STANDARD_DAY("petal_standard_day", Color(0xCC434E64)),
    PETAL_STANDARD_DARK("petal_standard_dark", Color(0xE6101318)),
    SATELLITE("satellite", Color(0xD9202428)),
    IMPORT_PREVIEW("import_preview", Color(0xCC434E64)),
}
