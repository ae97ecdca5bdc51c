/*
 * Returns "wayfarer" once UserBadgeManager's state holds at least 50 admin regions, otherwise an
 * empty string.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import app.badge2.UserBadgeManager

internal val BadgeWayfarerCheck: (RegionInfo) -> String = { region ->
    if (UserBadgeManager.state.adminRegionsCount >= 50) "wayfarer" else ""
}
