/*
 * Passes the region info to BadgeRules.continentBadge along with a fixed continent code, threshold
 * and badge key. BadgeRules makes the whole decision.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object ContinentAsiaBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo): String {
        return BadgeRules.continentBadge(
            info = info,
            continentCode = "as",
            minCount = 1,
            badge = "asia",
        )
    }
}
