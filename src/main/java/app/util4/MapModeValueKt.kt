package app.util4

import app.prefs.UserSettingsPreferences
import map.MapMode

fun mapModeValue(): MapMode {
    val value = UserSettingsPreferences.instance.getMapStyle().value as String?
    // No stored style, or an unknown one, falls back to STANDARD_DAY.
    return MapMode.entries.firstOrNull { it.key == value } ?: MapMode.STANDARD_DAY
}
