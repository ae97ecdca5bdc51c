/*
 * Holds one region's grid position, its region info and revealed state.
 */
package map.region

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

data class RegionPos(
    val x: Int,
    val y: Int,
    val regionInfo: RegionInfo,
    val revealed: Boolean,
)
