/*
 * Returns the region's province code, or an empty string when the province or its code is null.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object ChinaSingleProvinceBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo): String {
        return info.province?.code.orEmpty()
    }
}
