/*
 * Awards "modern_xuxiake" only when provinceCounts holds exactly 34 keys, so 33 or 35 keys fail.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import app.badge2.UserBadgeManager

internal object ChinaModernXuxiakeBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo) = if (UserBadgeManager.state.provinceCounts.size == 34) "modern_xuxiake" else ""
}
