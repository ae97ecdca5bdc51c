/*
 * Ignores the region and defers to BadgeRules.explorerIfCountMet with 5 and "mongol".
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal val WorldMongolBadge: (RegionInfo) -> String? = {
    BadgeRules.explorerIfCountMet(5, "mongol")
}
