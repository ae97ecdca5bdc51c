/*
 * Passes the region to BadgeRules.continentBadge with "af", -1 and badge id "africa_all".
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal val ContinentAfricaAllBadge: (RegionInfo) -> String? = {
    BadgeRules.continentBadge(it, "af", -1, "africa_all")
}
