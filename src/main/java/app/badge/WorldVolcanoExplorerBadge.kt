/*
 * Delegates to BadgeRules.explorerIfCountMet with a threshold of 5 and ignores the region info.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object WorldVolcanoExplorerBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo): String {
        return BadgeRules.explorerIfCountMet(5, "volcano_explorer")
    }
}
