/*
 * Awards "five_mountains" once every code of that route is visited.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object ChinaFiveMountainsBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo) = BadgeRules.routeIfComplete("five_mountains")
}
