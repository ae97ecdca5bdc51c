package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import footprint.RegionRecords

/**
 * Counts admin regions, not countries. The passed region is unused.
 */
private val BadgeWayfarerCheck: (RegionInfo) -> String = { region ->
    if (RegionRecords.regionAliases.adminRegionsCount >= 50) "wayfarer" else ""
}
