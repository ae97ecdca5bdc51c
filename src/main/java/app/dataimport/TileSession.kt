/*
 * Gathers the files, badges, markers and point lists of a tile import in one mutable holder, along
 * with its opacity and tile counters, which start at 1 and 0. JvmField exposes each member as a
 * plain field for Java callers.
 */
package app.dataimport

import com.dalvoro.voyagerevealedandroid.business.dashboard.model.MapMarkerInfo
import com.dalvoro.voyagerevealedandroid.user.UserBadgeInfo
import java.io.File

class TileSession(
    @JvmField val tileFiles: MutableList<File> = ArrayList<File>(),
    @JvmField val revealLogFiles: MutableList<File> = ArrayList<File>(),
    @JvmField val badgeInfos: MutableList<UserBadgeInfo> = ArrayList<UserBadgeInfo>(),
    @JvmField val markers: MutableList<MapMarkerInfo> = ArrayList<MapMarkerInfo>(),
    @JvmField val pointsList: MutableList<List<DoubleArray>> = ArrayList<List<DoubleArray>>(),
    @JvmField var opacity: Double = 0.0,
    @JvmField var tileCount: Int = 1,
    @JvmField var totalTiles: Int = 0,
)
