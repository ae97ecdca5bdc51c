package com.dalvoro.voyagerevealedandroid.manager

import annotation.JsonModel

// 用于序列化和反序列化的主信息类
@JsonModel
data class FogStyleInfos(
    var version: Int = 3, // 当前版本号
    val infos: MutableList<StyleInfo> = mutableListOf(), // 样式信息列表
    val infoMap: MutableMap<String, StyleInfo> = mutableMapOf(), // 样式信息映射，key为地图模式名
)
