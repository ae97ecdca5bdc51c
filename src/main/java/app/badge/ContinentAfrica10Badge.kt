/*
 * Awards "africa_10" when info lies in "af" with 10 countries visited there.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object ContinentAfrica10Badge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo) = BadgeRules.continentBadge(info, "af", 10, "africa_10")
}
