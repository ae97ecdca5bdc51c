/*
 * Passes the region to BadgeRules.continentBadge with "na", -1 and badge id "north_america_all".
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal val ContinentNorthAmericaAllBadge: (RegionInfo) -> String? = {
    BadgeRules.continentBadge(it, "na", -1, "north_america_all")
}
