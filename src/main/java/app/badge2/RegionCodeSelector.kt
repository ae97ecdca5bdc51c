/*
 * Exposes three selectors that read a RegionInfo's continent code, country code2 or province code,
 * yielding null when that level is absent.
 */
package app.badge2

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

object RegionCodeSelector {
    val continentCode: (RegionInfo) -> String? = { region -> region.continent?.code }
    val countryCode: (RegionInfo) -> String? = { region -> region.country?.code2 }
    val provinceCode: (RegionInfo) -> String? = { region -> region.province?.code }
}
