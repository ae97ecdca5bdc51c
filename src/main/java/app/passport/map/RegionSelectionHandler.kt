/*
 * Turns a selection event from the passport page into view-model updates. Depending on type, it
 * reads the argument as a RegionInfo, a world/China Boolean or a zone index, and any zone change
 * also clears the region selection.
 */
package app.passport.map

import com.dalvoro.voyagerevealedandroid.business.passport.viewmodel.PassportViewModel
import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import zone.ZoneSelection

/**
 * 护照页的地区与地图选择回调
 */
class RegionSelectionHandler(
    private val viewModel: PassportViewModel,
    private val type: Int       // 0: 选择地区，1: 切换世界/中国地图，其他: 按索引选择地图
) : (Any?) -> Unit {
    override fun invoke(region: Any?) {
        when(type){
            0 -> viewModel.updateRegionSelection(region as RegionInfo)
            1 -> {
                val zone = if (region as Boolean) ZoneSelection.WORLD else ZoneSelection.CHINA
                viewModel.updateZoneSelection(zone)
                viewModel.updateRegionSelection(null)
            }
            else -> {
                // Index 0 maps to the entry with ordinal 2, and an index past the last entry
                // throws.
                val zone = ZoneSelection.entries.toTypedArray()[(region as Number).toInt() + 2]
                viewModel.updateZoneSelection(zone)
                viewModel.updateRegionSelection(null)
            }
        }
    }
}
