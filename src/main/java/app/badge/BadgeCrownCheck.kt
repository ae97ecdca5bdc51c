/*
 * Ignores the region and returns BadgeRules.explorerIfCountMet(5, "the_crown").
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal val BadgeCrownCheck: (RegionInfo) -> String = { region ->
    BadgeRules.explorerIfCountMet(5, "the_crown")
}
