/*
 * Passes the region to BadgeRules.continentBadge with "eu", -1 and badge id "europe_all".
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal val ContinentEuropeAllBadge: (RegionInfo) -> String? = {
    BadgeRules.continentBadge(it, "eu", -1, "europe_all")
}
