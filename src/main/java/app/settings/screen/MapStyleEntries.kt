package app.settings.screen

import app.prefs.UserSettingsPreferences
import com.dalvoro.voyagerevealedandroid.manager.AppInfo
import java.util.function.Supplier
import map.MapMode
import map.MapProvider

/** Whether this device can show the style: the Petal styles need Huawei's map. */
val MapMode.supported: Boolean
    get() = provider != MapProvider.HUAWEI || AppInfo.isHuaweiDevice()

/** Stores this style as the map style; the map takes it at the next start. */
val MapMode.lazy: Supplier<Unit>
    get() = Supplier { UserSettingsPreferences.mapStyle.value = key }
