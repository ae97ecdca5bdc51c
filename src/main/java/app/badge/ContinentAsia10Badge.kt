/*
 * Awards "asia_10" when info lies in "as" with 10 countries visited there.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object ContinentAsia10Badge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo) = BadgeRules.continentBadge(info, "as", 10, "asia_10")
}
