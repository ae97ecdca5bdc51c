/*
 * Ignores the region and returns "ten_countries" when UserBadgeManager's state lists 10 or more
 * countries, otherwise an empty string.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import app.badge2.UserBadgeManager

internal val BadgeWorld10Check: (RegionInfo) -> String = { _ ->
    val countriesCount = UserBadgeManager.state.countries.size
    if (countriesCount >= 10) "ten_countries" else ""
}
