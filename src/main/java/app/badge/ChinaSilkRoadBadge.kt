/*
 * Awards "silk_road" once every code of that route is visited.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object ChinaSilkRoadBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo) = BadgeRules.routeIfComplete("silk_road")
}
