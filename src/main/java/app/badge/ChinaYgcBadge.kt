/*
 * Awards "ygc" once every code of that route is visited.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object ChinaYgcBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo) = BadgeRules.routeIfComplete("ygc")
}
