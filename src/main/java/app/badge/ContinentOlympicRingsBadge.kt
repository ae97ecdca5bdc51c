/*
 * Checks only the keys of UserBadgeManager's shared regionVisits map and ignores the region info.
 */
package app.badge

import app.badge2.UserBadgeManager
import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object ContinentOlympicRingsBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo): String {
        val regionVisits = UserBadgeManager.state.regionVisits
        val requiredContinentCodes = listOf("as", "eu", "af", "oc")
        val americaCodes = listOf("na", "sa")
        // All four required continents plus at least one of the Americas
        if (!requiredContinentCodes.all { regionVisits.containsKey(it) }) return ""
        // For example, keys as, eu, af, oc and sa pass. Keys as, eu, af and na fail at the first
        // check.
        return if (americaCodes.any { regionVisits.containsKey(it) }) "olympic_rings" else ""
    }
}
