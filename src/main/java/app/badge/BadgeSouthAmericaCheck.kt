/*
 * Delegates to BadgeRules.continentBadge with continent "sa", value 10 and badge
 * "south_america_10".
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal val BadgeSouthAmericaCheck: (RegionInfo) -> String = { region ->
    BadgeRules.continentBadge(region, "sa", 10, "south_america_10")
}
