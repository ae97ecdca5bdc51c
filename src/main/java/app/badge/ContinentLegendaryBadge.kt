/*
 * Awards the badge only when UserBadgeManager's regionVisits holds exactly seven entries. Six or
 * eight entries both give an empty string.
 */
package app.badge

import app.badge2.UserBadgeManager
import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object ContinentLegendaryBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo): String {
        return if (UserBadgeManager.state.regionVisits.size != 7) "" else "legendary_voyage_revealer"
    }
}
