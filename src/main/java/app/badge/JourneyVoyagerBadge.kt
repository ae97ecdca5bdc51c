/*
 * Awards "voyager" once totalCount is at least 1, ignoring the passed region.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import app.badge2.UserBadgeManager

internal object JourneyVoyagerBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo) = if (UserBadgeManager.state.totalCount >= 1) "voyager" else ""
}
