/*
 * Awards the badge once UserBadgeManager's visitedCount reaches 1000. A count of 999 gives an
 * empty string.
 */
package app.badge

import app.badge2.UserBadgeManager
import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object JourneyGlobetrotterBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo): String {
        return if (UserBadgeManager.state.visitedCount < 1000) "" else "globetrotter"
    }
}
