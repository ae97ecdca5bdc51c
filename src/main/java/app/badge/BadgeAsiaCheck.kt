/*
 * Delegates to BadgeRules.continentBadge with continent "as", value -1 and badge "asia_all".
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal val BadgeAsiaCheck: (RegionInfo) -> String = { region ->
    BadgeRules.continentBadge(region, "as", -1, "asia_all")
}
