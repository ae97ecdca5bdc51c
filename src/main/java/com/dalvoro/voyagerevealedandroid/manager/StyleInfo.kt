package com.dalvoro.voyagerevealedandroid.manager

import annotation.JsonModel

// 单个地图模式的样式信息
@JsonModel
data class StyleInfo(
    var isFogMode: Boolean,     // 是否启用雾效（true 为启用）
    var fogColor: Int,          // 雾颜色（ARGB格式）
    var traceColor: Int,        // 轨迹颜色（ARGB格式）
    var thicknessIndex: Int     // 厚度设置（对应预设列表中的索引）
)
