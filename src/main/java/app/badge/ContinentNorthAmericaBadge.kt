/*
 * Awards "north_america" when info lies in "na" with one country visited there.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object ContinentNorthAmericaBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo) = BadgeRules.continentBadge(info, "na", 1, "north_america")
}
