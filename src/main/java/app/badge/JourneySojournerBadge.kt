/*
 * Counts the regionVisits entries whose paired value has a second component of at least 100. Five
 * qualifying entries give an empty string, and six or more give the badge.
 */
package app.badge

import app.badge2.UserBadgeManager
import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object JourneySojournerBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo): String {
        val stayedContinentCount =
            UserBadgeManager.state.regionVisits
                .filter { (_, v) -> v.second >= 100 }
                .count()
        return if (stayedContinentCount < 6) "" else "sojourner"
    }
}
