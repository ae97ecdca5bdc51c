/*
 * Holds user settings in the "user_settings" store as observable holders wrapped by
 * LiveDataPreference. On first use, the init block rewrites older map-style entries into the
 * String entry that mapStyle reads. Kotlin runs init blocks and property initializers in
 * declaration order, so this migration finishes before any holder below is created. The tail of
 * the object re-exposes the same holders under extra names, so every alias reads and writes one
 * shared value.
 */
package app.prefs

import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.dalvoro.voyagerevealedandroid.preference.PreferenceStore
import livedata.LiveDataPreference
import map.MapMode

/**
 * 用户设置相关
 */
object UserSettingsPreferences : PreferenceStore("user_settings") {
    /**
     * Two passes run in order. The first moves an Int under mapStyleV2 into mapStyleV3. The second
     * turns whatever sits under mapStyleV3 into a MapMode key under mapStyleV4, including a value
     * the first pass has just written.
     */
    init {
        // 图层样式迁移到 mapStyleV3
        run {
            val oldMapStyleV2KeyName = getTypeKey<Int>("mapStyleV2")
            // -1 marks a missing entry, so a stored -1 is also treated as nothing to migrate.
            val oldMapStyleValue = storage().getInt(oldMapStyleV2KeyName, -1)
            if (oldMapStyleValue != -1) {
                // 大于2的都用0处理
                val newMapStyleValue = if (oldMapStyleValue <= 2) oldMapStyleValue else 0
                val msg = "UserSettingsMMKVOwner immigrate #1 mapStyleV2=$oldMapStyleValue to mapStyleV3=$newMapStyleValue"
                AppLogger.d("file", msg)
                storage().putInt(getTypeKey<Int>("mapStyleV3"), newMapStyleValue)
                // Deleting the old key makes this a one-time step, because later starts read -1
                // and skip the pass.
                storage().removeValueForKey(oldMapStyleV2KeyName)
            }
        }
        // 图层样式v3迁移到 mapStyleV4
        run {
            val oldMapStyleV3KeyName = getTypeKey<Int>("mapStyleV3")
            val oldMapStyleValue = storage().getInt(oldMapStyleV3KeyName, -1)
            if (oldMapStyleValue != -1) {
                // The stored Int is used as an index into MapMode.entries, so its meaning follows
                // the order in which the enum declares its entries.
                val mapModes = MapMode.entries
                val styleKeyName: String = (
                    if (oldMapStyleValue >= 0 && oldMapStyleValue <= mapModes.lastIndex) {
                        mapModes[oldMapStyleValue]
                    } else {
                        MapMode.STANDARD_DAY
                    }
                    ).key
                val msg = "UserSettingsMMKVOwner immigrate #2 mapStyleV3=$oldMapStyleValue to mapStyleV4=$styleKeyName"
                AppLogger.d("file", msg)
                // The value is written with encode under the String-typed key, the same name that
                // mapStyle below reads.
                storage().encode(getTypeKey<String>("mapStyleV4"), styleKeyName)
                storage().removeValueForKey(oldMapStyleV3KeyName)
            }
        }
    }

    /**
     * 用户是否确认隐私协议
     */
    val userAuthorization by LiveDataPreference(booleanPreference("userAuthorization", false))

    /**
     * 深色模式
     */
    val darkMode by LiveDataPreference(intPreference("darkMode", 0))

    /**
     * 语言
     */
    val language by LiveDataPreference(intPreference("language", 0))

    // region 区域
    /**
     * 区域的单位
     */
    val areaUnit by LiveDataPreference(intPreference("areaUnit", 0))
    val numberFormat by LiveDataPreference(intPreference("numberFormat", 0))
    // - endregion 区域

    // region 地图
    /**
     * 图层样式
     */
    val mapStyle by LiveDataPreference(stringPreference("mapStyleV4", null))

    /**
     * 雾的密度
     */
    val fogStyleDensity by LiveDataPreference(intPreference("fogStyleDensity", 2))

    /**
     * 雾的浓度
     */
    val fogStyleThickness by LiveDataPreference(intPreference("fogStyleThickness", 5))

    /**
     * 雾性能模式
     */
    val fogPerformance by LiveDataPreference(intPreference("fogPerformance", 0))

    /**
     * 记录数据间隔
     */
    val locationInterval by LiveDataPreference(intPreference("locationInterval", 2))

    /**
     * 是否开始记录
     */
    val isRecording by LiveDataPreference(booleanPreference("isRecordOn", false))
    // endregion 地图

    // region 跟随旋转
    /**
     * 是否跟随旋转
     */
    val screenRotate by LiveDataPreference(intPreference("screenRotate", 0))

    /**
     * 移动到地图中心
     */
    val moveCenter by LiveDataPreference(intPreference("moveCenter", 1))
    // endregion 跟随旋转

    // region 屏幕常亮
    /**
     * 是否禁止锁屏
     */
    val screenOn by LiveDataPreference(intPreference("screenOn", 1))
    // endregion 屏幕常亮

    // region 暂停按钮
    val startRecord by LiveDataPreference(intPreference("startRecord", 1))
    // endregion 暂停按钮

    // region 地图标记
    /**
     * 是否显示地图标记
     */
    val showingMarkers by LiveDataPreference(booleanPreference("showingMarkers", true))
    // endregion 地图标记

    // region 震动
    /**
     * 震动反馈
     */
    val hapticFeedback by LiveDataPreference(intPreference("hapticFeedback", 0))

    // endregion 震动

    // region 数据迁移
    /**
     * 图块清空，是否需要数据迁移
     */
    val tileClearNeedMigration by LiveDataPreference(booleanPreference("tileClearNeedMigration_1", true))
    // endregion 数据迁移

    /**
     * 是否曾经录制过
     */
    val hasRecorded by LiveDataPreference(booleanPreference("hasRecorded", false))

    /**
     * 是否开启WiFi省电
     */
    val wifiPowerSavingEnabled by LiveDataPreference(intPreference("wifiPowerSavingEnabled", 1))

    /**
     * WiFi省电列表
     */
    val wifiPowerSavingList by LiveDataPreference(stringSetPreference("wifiPowerSavingList"))

    // region 其他调用名（同一批 LiveData）
    val instance: UserSettingsPreferences get() = this
    val userAuthorization2 get() = userAuthorization
    /**
     * JvmName stops this function clashing with the JVM getter of the property userAuthorization2,
     * which is also named getUserAuthorization2.
     */
    @JvmName("userAuthorizationLiveData")
    fun getUserAuthorization2() = userAuthorization
    /**
     * Returns the userAuthorization holder itself; nothing is read again from storage here.
     */
    fun reloadState() = userAuthorization
    val areaUnit2 get() = areaUnit
    val areaUnitLiveData get() = areaUnit
    @JvmName("areaUnitLiveData2")
    fun getAreaUnit() = areaUnit
    val numberFormat2 get() = numberFormat
    @JvmName("numberFormatLiveData")
    fun getNumberFormat() = numberFormat
    val mapStyle2 get() = mapStyle
    @JvmName("mapStyleLiveData")
    fun getMapStyle() = mapStyle
    val locationInterval2 get() = locationInterval
    @JvmName("locationIntervalLiveData")
    fun getLocationInterval2() = locationInterval
    val isRecording2 get() = isRecording
    /**
     * The property isRecording2 already compiles to a JVM method named isRecording2, so this
     * function needs a different JVM name.
     */
    @JvmName("isRecordingLiveData")
    fun isRecording2() = isRecording
    fun getIsRecording2() = isRecording
    val startRecordSettingsViewState get() = startRecord
    val isShowMapMarker get() = showingMarkers
    fun showAllMarkersState() = showingMarkers
    /**
     * This is the only alias that writes. It sets value on the showingMarkers holder, the same
     * holder that isShowMapMarker and showAllMarkersState return.
     */
    fun setShowMapMarker(show: Boolean) {
        showingMarkers.value = show
    }
    val wifiPowerSavingEnabled2 get() = wifiPowerSavingEnabled
    val wifiPowerSavingList2 get() = wifiPowerSavingList
    // endregion
}
