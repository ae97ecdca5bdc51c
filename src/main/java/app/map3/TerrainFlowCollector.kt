/*
 * Collects the session's updates, handing each value to a StyleStateCollector made with 5, the
 * session and the map.
 */
package app.map3

import app.style2.StyleStateCollector
import com.mapbox.maps.MapboxMap

class TerrainFlowCollector(
    private val owner: TerrainSession,
    private val map: MapboxMap,
) {
    suspend fun collect() {
        owner.updates.collect(StyleStateCollector(5, owner, map))
    }
}
