/*
 * Awards "yangtze_river" once every code of that route is visited.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object ChinaYangtzeRiverBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo) = BadgeRules.routeIfComplete("yangtze_river")
}
