/*
 * Awards "yellow_river" once every code of that route is visited.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object ChinaYellowRiverBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo) = BadgeRules.routeIfComplete("yellow_river")
}
