/*
 * Passes the region to BadgeRules.continentBadge with "sa", -1 and badge id "south_america_all".
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal val ContinentSouthAmericaAllBadge: (RegionInfo) -> String? = {
    BadgeRules.continentBadge(it, "sa", -1, "south_america_all")
}
