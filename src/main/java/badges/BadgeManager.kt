package badges

import app.badge.BadgeRules
import com.dalvoro.voyagerevealedandroid.business.badge.model.BadgeGroup
import com.dalvoro.voyagerevealedandroid.business.badge.model.BadgeInfo
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import com.dalvoro.voyagerevealedandroid.user.UserBadgeInfo
import com.google.gson.reflect.TypeToken
import json.JsonCodec

/**
 * The badge list (asset badge/badge.json: groups of badges) and the rules that award them. Only
 * ids in the list are ever awarded.
 */
object BadgeManager {
    private var groups: List<BadgeGroup> = emptyList()

    /** Every listed badge by id. */
    val badgeInfos = LinkedHashMap<String, BadgeInfo>()

    fun loadFromDisk(json: String?) {
        groups = JsonCodec.gson.fromJson<List<BadgeGroup>>(
            json ?: "[]",
            object : TypeToken<List<BadgeGroup>>() {}.type
        ).orEmpty()
        badgeInfos.clear()
        groups.forEach { group -> group.badges.forEach { badgeInfos[it.id] = it } }
        AppLogger.logDebug("common", "BadgeManager loadFromDisk, groups: ${groups.size}, badges: ${badgeInfos.size}")
    }

    fun getGroups(): List<BadgeGroup> = groups

    fun getBadgeInfoById(id: String): BadgeInfo? = badgeInfos[id]

    /** Badges of the latitude/longitude rules earned at the point, stamped [now]. */
    fun checkLocationBadges(now: Long, latitude: Double, longitude: Double): List<UserBadgeInfo> =
        BadgeRules.continentBadgeChecks.map { it(latitude, longitude) }.toBadges(now)

    /** Badges of the region rules earned with a pixel revealed in [region], stamped [now]. */
    fun checkRegionBadges(region: RegionInfo, now: Long): List<UserBadgeInfo> =
        BadgeRules.badgeChecks.map { it(region) }.toBadges(now)

    private fun List<String?>.toBadges(now: Long): List<UserBadgeInfo> =
        filterNotNull().filter { badgeInfos.containsKey(it) }.distinct().map { UserBadgeInfo(it, now) }
}
