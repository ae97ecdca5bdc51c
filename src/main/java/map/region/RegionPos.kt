package map.region

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

/**
 * Pairs a region with an x/y position and its revealed state.
 */
data class RegionPos(
    val regionInfo: RegionInfo,
    val x: Int,
    val y: Int,
    val revealed: Boolean,
)
