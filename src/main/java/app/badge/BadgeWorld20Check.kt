package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import footprint.RegionRecords

/**
 * Top country tier at 20. Its id is not numbered like the others.
 */
private val BadgeWorld20Check: (RegionInfo) -> String = { _ ->
    val countriesCount = RegionRecords.regionAliases.countries.size
    if (countriesCount >= 20) "globe_spanning" else ""
}
