package com.dalvoro.voyagerevealedandroid.business.badge.model

/** UI 展示用的数据类 */
class BadgeGroup(
    val name: String,
    val nameEnglish: String,
    val badges: List<BadgeInfo>,
    var acquiredCount: Int
)
