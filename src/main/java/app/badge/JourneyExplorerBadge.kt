/*
 * Awards the badge once UserBadgeManager's visitedCount reaches 250. A count of 249 gives an empty
 * string.
 */
package app.badge

import app.badge2.UserBadgeManager
import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object JourneyExplorerBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo): String {
        return if (UserBadgeManager.state.visitedCount < 250) "" else "explorer"
    }
}
