/*
 * Keeps fog styles per map mode in memory, exposes the current mode's style through four state
 * flows, and persists the whole set as JSON in the MMKV store "fog_style". loadFromDisk must run
 * first: it parses and migrates stored data or builds defaults from each MapMode colour, then
 * applyStyle pushes the current mode's entry into the flows. UI code changes the flows directly;
 * saveCurrent copies them back under the current key and writes to disk, and hasUnsavedChanges
 * compares them with the stored entry. The key is UserSettingsPreferences.mapStyle2, falling back
 * to STANDARD_DAY.
 */
package com.dalvoro.voyagerevealedandroid.manager

import androidx.compose.ui.graphics.toArgb
import com.tencent.mmkv.MMKV
import com.dalvoro.voyagerevealedandroid.manager.AppLogger.logDebug
import com.dalvoro.voyagerevealedandroid.manager.AppLogger.logInfo
import kotlinx.coroutines.flow.MutableStateFlow
import map.MapMode
import app.prefs.UserSettingsPreferences
import json.JsonCodec
import ui.theme.ColorPalette
import util.appColors

object FogStyleManager {
    // 全局唯一的 FogStyleInfos 实例
    private var fogStyleInfos = FogStyleInfos()

    // 当前模式下的雾是否启用
    val fogModeFlow = MutableStateFlow(true)

    // 当前模式下的雾颜色
    val fogColorFlow = MutableStateFlow(ColorPalette.fogColor)

    // 当前模式下的轨迹颜色
    val traceColorFlow = MutableStateFlow(ColorPalette.traceColor)

    // 当前模式下的雾厚度索引
    val thicknessFlow = MutableStateFlow(5)

    // 应用指定的样式，若为 null 则从当前模式的 map 中自动获取
    fun applyStyle(info: StyleInfo? = null) {
        // 优先使用传入样式，否则从当前模式对应的 map 中获取
        val style = info ?: fogStyleInfos.infoMap[currentStyleKey()] ?: return

        // 应用样式到全局 flow
        fogModeFlow.value = style.isFogMode
        // StateFlow emits only when a value differs, so reapplying an identical style notifies no
        // collectors.
        fogColorFlow.value = style.fogColor
        traceColorFlow.value = style.traceColor
        thicknessFlow.value = style.thicknessIndex
    }

    // 获取当前样式在 map 中的 key（当前地图模式）
    private fun currentStyleKey() =
        UserSettingsPreferences.mapStyle2.value ?: MapMode.STANDARD_DAY.key

    // 迁移老版本数据结构，兼容旧版本 fogStyleInfos
    private fun migrate(infos: FogStyleInfos){
        // 迁移标记，记录是否发生了字段变更，变更了需要写入磁盘
        var hasChanged = false

        // V1 到 V2：修改厚度
        if (infos.version == 1) {
            // 厚度索引整体加 2
            infos.infos.forEach { info ->
                info.thicknessIndex += 2
            }
            // 更新信息中的版本号
            infos.version = 2
            hasChanged = true
            logDebug("common", "FogStyleManager immigration from version 1")
        }
        // V2 to V3：将 list 转为 map
        if (infos.version == 2) {
            // A version 1 file reaches this step in the same call after its thickness bump. List
            // position i becomes MapMode.entries[i]; positions past the enum size all land on
            // STANDARD_DAY's key, the last one winning.
            infos.infos.forEachIndexed { index, value ->
                infos.infoMap[(MapMode.entries.getOrNull(index) ?: MapMode.STANDARD_DAY).key] = value
            }
            infos.version = 3
            hasChanged = true
            logDebug("common", "FogStyleManager immigration from version 2")
        }
        // 如果发生改变，写入磁盘
        if (hasChanged) {
            // saveToDisk serialises the field, not the parameter, so this only writes the migrated
            // data because loadFromDisk assigns the field before calling migrate.
            saveToDisk()
        }
        // 兼容：版本仍为 2 时，从 list 中重建 map
        if (infos.version == 2) {
            infos.infos.forEachIndexed { index, value ->
                infos.infoMap[(MapMode.entries.getOrNull(index) ?: MapMode.STANDARD_DAY).key] = value
            }
        }

    }

    // 保存当前状态到当前地图 key 下的 StyleInfo
    fun saveCurrent() {
        // Stores a fresh snapshot, creating the entry if the mode had none, so later flow edits
        // leave the stored style untouched until saved again.
        fogStyleInfos.infoMap[currentStyleKey()] = StyleInfo(
            fogModeFlow.value,
            fogColorFlow.value,
            traceColorFlow.value,
            thicknessFlow.value
        )
        saveToDisk()
    }

    // 重置当前模式的样式为默认值（雾开启，默认颜色）
    fun resetToDefault() {
        // Only the flows change; the map and disk keep the old style, so hasUnsavedChanges reports
        // true until saveCurrent.
        applyStyle(StyleInfo(
            isFogMode = true,
            fogColor = appColors().fogColor.toArgb(),
            traceColor = ColorPalette.traceColor,
            thicknessIndex = 5
        ))
    }

    // 持久化当前 fogStyleInfos 到 MMKV 磁盘
    private fun saveToDisk() {
        // The full set for every mode is rewritten on each save, under the same key that
        // loadFromDisk reads.
        val disk = MMKV.mmkvWithID("fog_style")
        val json = JsonCodec.gson.toJson(fogStyleInfos)
        logDebug("common", "FogStyleManager saveToDisk: $json")
        disk.encode("all_infos", json)
    }

    // 判断当前模式的样式是否与持久化数据不同，表示是否有未保存的更改
    fun hasUnsavedChanges(): Boolean {
        // With no stored entry for the current mode, edits are never reported as unsaved.
        val styleInDisk = fogStyleInfos.infoMap[currentStyleKey()] ?: return false
        return !(
                styleInDisk.isFogMode == fogModeFlow.value &&
                styleInDisk.fogColor == fogColorFlow.value &&
                styleInDisk.traceColor == traceColorFlow. value &&
                styleInDisk.thicknessIndex == thicknessFlow.value
                )
    }

    // 初始化，应用自之前记录的样式开始，如果没有找到匹配样式则新建
    fun loadFromDisk() {
        // 从 MMKV 中读取保存的 JSON 内容
        val json = MMKV.mmkvWithID("fog_style").decodeString("all_infos", "")
        logDebug("common", "FogStyleManager loadFromDisk: $json")
        // 如果内容非空，则进行反序列化
        if(json.isNullOrEmpty()) {
            // Missing or empty JSON, as on first run, builds defaults for every mode and writes
            // them at once.
            buildDefaultInfos()
            saveToDisk()
        } else {
            // Any exception from parsing, migrate or applyStyle lands in onFailure; if parsing
            // succeeded the field already holds the parsed object, so defaults are merged into it,
            // and nothing is saved.
            runCatching {
                // 转换为 FogStyleInfos 对象
                val fogStyleInfos = JsonCodec.gson.fromJson(json, FogStyleInfos::class.java)
                // 更新内存中的数据
                this.fogStyleInfos = fogStyleInfos
                // 兼容旧版本或格式变化，处理迁移逻辑
                migrate(fogStyleInfos)
                // Does nothing when the map lacks the current key, leaving the flows at their
                // previous values.
                applyStyle()
            }.onFailure {
                buildDefaultInfos()
                logInfo("common","FogStyleManager loadFromDisk error: $it")
            }
        }
    }

    fun buildDefaultInfos() {
        val density = UserSettingsPreferences.fogStyleDensity.value ?: 2
        val thickness = UserSettingsPreferences.fogStyleThickness.value ?: 5
        // 为不同地图风格设置不同的默认 alpha
        MapMode.entries.forEach { mode ->
            val color = mode.color
            // The step index is clamped to the last entry; for example, base alpha 0.8 with a step
            // of 0.5 gives 0.4.
            val newAlpha = color.alpha * ColorPalette.alphaSteps.let {
                it[density.coerceAtMost(it.size - 1)]
            }
            // 新的带 alpha 的颜色
            val newColor = color.copy(alpha = newAlpha)
            val styleInfo = StyleInfo(
                isFogMode = true, // 默认雾开启
                fogColor = newColor.toArgb(),
                traceColor = ColorPalette.traceColor, // 默认轨迹颜色
                thicknessIndex = thickness, // 厚度索引
            )
            // Overwrites the entry for every MapMode key; keys outside MapMode keep their entries.
            fogStyleInfos.infoMap[mode.key] = styleInfo
        }
        applyStyle()
    }
}
