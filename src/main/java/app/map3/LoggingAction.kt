/*
 * Logs the failure message as a Mapbox error. When mode is 0 it is tagged as a terrain failure;
 * otherwise it is tagged as a GeoJSON source-data failure.
 */
package app.map3

import com.mapbox.bindgen.Expected
import com.mapbox.maps.MapboxLogger

class LoggingAction(private val mode: Int) : Expected.Action<String> {
    override fun run(message: String) {
        when (mode) {
            0 -> MapboxLogger.logE("TerrainStateApplier", "Failed to add terrain: $message")
            else -> MapboxLogger.logE("SourceState", "setStyleGeoJSONSourceData failed: $message")
        }
    }
}
