package app.settings.screen

import app.prefs.UserSettingsPreferences
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppInfo
import java.util.function.Supplier
import map.MapMode
import map.MapProvider

/** The style's name in the map style list. */
val MapMode.labelRes: Int
    get() = when (this) {
        MapMode.STANDARD_DARK -> R.string.map_style_standard_dark
        MapMode.STREET_NORMAL -> R.string.map_style_street_normal
        MapMode.PETAL_STANDARD_DAY -> R.string.map_style_petal_standard
        MapMode.PETAL_STANDARD_DARK -> R.string.map_style_petal_standard_dark
        MapMode.SATELLITE -> R.string.map_style_satellite
        else -> R.string.map_style_standard
    }

/** Whether this device can show the style: the Petal styles need Huawei's map. */
val MapMode.supported: Boolean
    get() = provider != MapProvider.HUAWEI || AppInfo.isHuaweiDevice()

/** Stores this style as the map style; the map takes it at the next start. */
val MapMode.lazy: Supplier<Unit>
    get() = Supplier { UserSettingsPreferences.mapStyle.value = key }
