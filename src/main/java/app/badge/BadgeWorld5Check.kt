/*
 * Ignores the region and returns "five_countries" when at least 5 countries are recorded, so 5
 * earns it and 4 gives an empty string.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import app.badge2.UserBadgeManager

internal val BadgeWorld5Check: (RegionInfo) -> String = { _ ->
    val countriesCount = UserBadgeManager.state.countries.size

    if (countriesCount >= 5) "five_countries" else ""
}
