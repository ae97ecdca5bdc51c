/*
 * Delegates to BadgeRules.routeIfComplete with a fixed route key and does not read the region
 * info.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object ChinaSgnBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo): String {
        return BadgeRules.routeIfComplete("sgn")
    }
}
