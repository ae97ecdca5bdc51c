/*
 * Ignores the region and returns "globe_spanning" when UserBadgeManager's state lists 20 or more
 * countries, otherwise an empty string.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import app.badge2.UserBadgeManager

internal val BadgeWorld20Check: (RegionInfo) -> String = { _ ->
    val countriesCount = UserBadgeManager.state.countries.size
    if (countriesCount >= 20) "globe_spanning" else ""
}
