package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import footprint.RegionRecords

/**
 * The region argument is ignored. Returns "five_countries" at five or more recorded countries.
 */
private val BadgeWorld5Check: (RegionInfo) -> String = { _ ->
    val countriesCount = RegionRecords.regionAliases.countries.size

    if (countriesCount >= 5) "five_countries" else ""
}
