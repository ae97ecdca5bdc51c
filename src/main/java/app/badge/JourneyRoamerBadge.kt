package app.badge

import app.badge2.UserBadgeManager
import com.dalvoro.voyagerevealedandroid.region.RegionInfo

/**
 * Awards the badge once UserBadgeManager's visitedCount reaches 100. A count of 99 gives an empty
 * string.
 */
internal object JourneyRoamerBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo): String {
        return if (UserBadgeManager.state.visitedCount < 100) "" else "roamer"
    }
}
