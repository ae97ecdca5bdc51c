/*
 * Delegates to BadgeRules.continentBadge with continent "oc", value 10 and badge "oceania_10".
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal val BadgeOceaniaCheck: (RegionInfo) -> String = { region ->
    BadgeRules.continentBadge(region, "oc", 10, "oceania_10")
}
