/*
 * Delegates to BadgeRules.explorerIfCountMet with a threshold of 7 and ignores the region info.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object WorldSevenWondersBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo): String {
        return BadgeRules.explorerIfCountMet(7, "seven_wonders")
    }
}
