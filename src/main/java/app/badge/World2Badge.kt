/*
 * Awards "beyond" once countryCounts holds any key other than CHINA_COUNTRY_CODE; the passed
 * region is not read.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.CHINA_COUNTRY_CODE
import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import app.badge2.UserBadgeManager

internal object World2Badge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo) =
        if (UserBadgeManager.state.countryCounts.keys.any { it != CHINA_COUNTRY_CODE }) "beyond" else ""
}
