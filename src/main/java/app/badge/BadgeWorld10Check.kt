package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import footprint.RegionRecords

/**
 * The region is unused. This is the ten-country tier, on the same count.
 */
private val BadgeWorld10Check: (RegionInfo) -> String = { _ ->
    val countriesCount = RegionRecords.regionAliases.countries.size
    if (countriesCount >= 10) "ten_countries" else ""
}
