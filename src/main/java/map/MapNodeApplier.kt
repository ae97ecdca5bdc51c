/*
 * Compose applier that keeps map overlay handles in one flat list, adding them bottom-up at their
 * index, telling each removed handle to remove itself first, and reordering the list on moves.
 */
package map

import androidx.compose.runtime.AbstractApplier
import com.tencent.tencentmap.mapsdk.maps.MapView

class MapNodeApplier(
    val mapView: MapView? = null,
    val baiduMapView: com.baidu.mapapi.map.MapView? = null
) : AbstractApplier<OverlayHandle>(MapRootNode) {

    private val nodes = mutableListOf<OverlayHandle>()

    override fun insertTopDown(index: Int, instance: OverlayHandle) {
        // 这里空实现，节点在 insertBottomUp 中加入
    }

    override fun insertBottomUp(index: Int, instance: OverlayHandle) {
        nodes.add(index, instance)
    }

    override fun remove(index: Int, count: Int) {
        for (i in 0 until count) {
            // Each handle leaves the map before the list drops it, because the index range no
            // longer reaches it afterward.
            nodes[index + i].remove()
        }
        nodes.remove(index, count)
    }

    override fun move(from: Int, to: Int, count: Int) {
        nodes.move(from, to, count)
    }

    /**
     * Either view may be null. Cleared nodes get no remove call, unlike in remove.
     */
    override fun onClear() {
        mapView?.map?.clearAllOverlays()
        baiduMapView?.map?.clear()
        nodes.clear()
    }

}
