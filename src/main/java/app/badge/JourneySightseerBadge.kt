/*
 * Ignores the region and returns "sightseer" once UserBadgeManager.state.count reaches 5, else an
 * empty string.
 */
package app.badge

import app.badge2.UserBadgeManager
import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal val JourneySightseerBadge: (RegionInfo) -> String? = { _ ->
    val state = UserBadgeManager.state
    if (state.count >= 5) "sightseer" else ""
}
