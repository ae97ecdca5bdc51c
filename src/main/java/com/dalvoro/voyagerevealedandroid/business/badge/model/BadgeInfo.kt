/*
 * Holds one badge's bilingual display fields; acquired and timestamp are mutable, timestamp
 * defaults to zero, and toString gives id-nameEnglish.
 */
package com.dalvoro.voyagerevealedandroid.business.badge.model

/** UI 展示用的数据类 */
class BadgeInfo(
    val id: String,
    val name: String,
    val nameEnglish: String,
    val description: String,
    val descriptionEnglish: String,
    val rarity: Int,
    var acquired: Boolean,
    var timestamp: Long = 0L
){
    override fun toString(): String {
        return "${id}-${nameEnglish}"
    }
}
