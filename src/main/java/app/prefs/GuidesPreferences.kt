/*
 * Keeps one Int per on-screen guide in the "guides" store, read and written directly as plain
 * properties rather than through LiveDataPreference. Each entry reads 2 until something writes
 * another value.
 */
package app.prefs

import com.dalvoro.voyagerevealedandroid.preference.PreferenceStore

object GuidesPreferences : PreferenceStore("guides") {
    // 引导相关
    var recordStarted by intPreference("recordStarted", 2)
    var screenRotate by intPreference("screenRotate", 2)
    var screenshot by intPreference("screenshot", 2)
    var fogStyleSettings by intPreference("fogStyleSettings", 2)
    var drawTrace by intPreference("drawTrace", 2)
    var navigationTrace by intPreference("navigationTrace", 2)
    var traceEraser by intPreference("traceEraser", 2)
    var mapMarker by intPreference("mapMarker", 2)
}
