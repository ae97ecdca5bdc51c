/*
 * Ignores the region and defers to BadgeRules.explorerIfCountMet with 5 and "roman".
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal val WorldRomanBadge: (RegionInfo) -> String? = {
    BadgeRules.explorerIfCountMet(5, "roman")
}
