/*
 * Ignores the region and defers to BadgeRules.explorerIfCountMet with 5 and "macedonian".
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal val WorldMacedonianBadge: (RegionInfo) -> String? = {
    BadgeRules.explorerIfCountMet(5, "macedonian")
}
