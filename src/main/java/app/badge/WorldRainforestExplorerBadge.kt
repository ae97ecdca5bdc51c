/*
 * Delegates to BadgeRules.explorerIfCountMet with a threshold of 5 and leaves the region info
 * unused.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object WorldRainforestExplorerBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo): String {
        return BadgeRules.explorerIfCountMet(5, "rainforest_explorer")
    }
}
