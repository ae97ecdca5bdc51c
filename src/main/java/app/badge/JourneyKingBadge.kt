/*
 * Awards the badge when visitedArea times 100 reaches 510,072,000, which means a visitedArea of at
 * least 5,100,720.
 */
package app.badge

import app.badge2.UserBadgeManager
import com.dalvoro.voyagerevealedandroid.region.RegionInfo

internal object JourneyKingBadge : (RegionInfo) -> String {
    override fun invoke(info: RegionInfo): String {
        return if ((UserBadgeManager.state.visitedArea * 100) >= 510_072_000.0) "king" else ""
    }
}
