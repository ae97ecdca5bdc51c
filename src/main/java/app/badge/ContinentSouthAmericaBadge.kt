/*
 * Awards "south_america" when info lies in "sa" with one country visited there.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object ContinentSouthAmericaBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo) = BadgeRules.continentBadge(info, "sa", 1, "south_america")
}
