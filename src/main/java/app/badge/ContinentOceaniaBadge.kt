/*
 * Awards "oceania" when info lies in "oc" with one country visited there.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object ContinentOceaniaBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo) = BadgeRules.continentBadge(info, "oc", 1, "oceania")
}
