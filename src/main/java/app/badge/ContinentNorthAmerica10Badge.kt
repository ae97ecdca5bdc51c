/*
 * Awards "north_america_10" when info lies in "na" with 10 of its countries visited.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object ContinentNorthAmerica10Badge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo) = BadgeRules.continentBadge(info, "na", 10, "north_america_10")
}
