/*
 * Passes the region to BadgeRules.continentBadge with "oc", -1 and badge id "oceania_all".
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal val ContinentOceaniaAllBadge: (RegionInfo) -> String? = {
    BadgeRules.continentBadge(it, "oc", -1, "oceania_all")
}
