/*
 * Awards "traveler" once totalCount reaches 25, ignoring the passed region entirely.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import app.badge2.UserBadgeManager

internal object JourneyTravelerBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo) = if (UserBadgeManager.state.totalCount >= 25) "traveler" else ""
}
