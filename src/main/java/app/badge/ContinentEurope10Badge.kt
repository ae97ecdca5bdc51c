/*
 * Awards "europe_10" when info lies in "eu" with 10 countries visited there.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object ContinentEurope10Badge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo) = BadgeRules.continentBadge(info, "eu", 10, "europe_10")
}
