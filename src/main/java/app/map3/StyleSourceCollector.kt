/*
 * Collects the state flow until cancelled, passing each value to a StyleStateCollector made with
 * 4, the source id and the map.
 */
package app.map3

import app.style2.StyleStateCollector
import com.mapbox.maps.MapboxMap
import kotlinx.coroutines.flow.MutableStateFlow

class StyleSourceCollector(
    private val flow: MutableStateFlow<Any?>,
    private val sourceId: String,
    private val map: MapboxMap,
) {
    suspend fun collect() {
        flow.collect(StyleStateCollector(4, sourceId, map))
    }
}
