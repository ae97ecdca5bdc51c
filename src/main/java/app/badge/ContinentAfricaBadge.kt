/*
 * Awards "africa" when info lies in "af" with one country visited there.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object ContinentAfricaBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo) = BadgeRules.continentBadge(info, "af", 1, "africa")
}
