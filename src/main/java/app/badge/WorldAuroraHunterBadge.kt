/*
 * Ignores the region and defers to BadgeRules.explorerIfCountMet with 5 and "aurora_hunter".
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal val WorldAuroraHunterBadge: (RegionInfo) -> String? = {
    BadgeRules.explorerIfCountMet(5, "aurora_hunter")
}
