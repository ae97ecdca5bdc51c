/*
 * Keeps user profile data in the "user_info" store as plain delegated properties with no
 * observable wrapper. Badges live both in a string set and in a single badges_v2 string under
 * separate keys, and nothing here keeps the two in step.
 */
package app.prefs

import com.dalvoro.voyagerevealedandroid.preference.PreferenceStore

/**
 * 用户信息相关
 */
object UserInfoPreferences : PreferenceStore("user_info") {
    // 面积
    var area by doublePreference("area", 0.0)

    // 等级
    var level by intPreference("level", 0)

    // 勋章
    var badges by stringSetPreference("badges")
    var badgesV2 by stringPreference("badges_v2", null)
    var newBadges by stringSetPreference("new_badges")

    // 行政区划
    var continent by stringPreference("continent", null)
    var country by stringPreference("country", null)
    var province by stringPreference("province", null)

    /**
     * 地图标记
     */
    var mapMarkers by stringPreference("map_markers", null)

    /**
     * 定位
     */
    var lastLocation by stringPreference("last_location", null)
}
