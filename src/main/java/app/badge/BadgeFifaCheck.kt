/*
 * Ignores the region and returns BadgeRules.explorerIfCountMet(5, "fifa_champion").
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal val BadgeFifaCheck: (RegionInfo) -> String = { region ->
    BadgeRules.explorerIfCountMet(5, "fifa_champion")
}
