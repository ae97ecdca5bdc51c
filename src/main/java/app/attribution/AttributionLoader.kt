/*
 * Loads the map's attribution entries and attribution text into Compose state when run as a
 * suspend block with a CoroutineScope. It looks up the plugin by pluginId on holder.mapView and
 * clears attributionList. It then passes the delegate's raw attribution strings through Mapbox's
 * AttributionParser with every extra option turned on, and stores the parsed entries and the
 * delegate's text. If no plugin is found, neither state changes.
 */
package app.attribution

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.mapplugin.MapPlugin
import app.telemetry.TelemetryEvent2
import com.mapbox.maps.attribution.AttributionParser
import attribution.Attribution
import kotlinx.coroutines.CoroutineScope

internal class AttributionLoader(
    private val holder: AttributionScope,
    private val pluginId: String,
    private val attributionList: SnapshotStateList<Attribution>,
    private val attributionText: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val plugin = holder.mapView.getPlugin(pluginId) as MapPlugin?
        if (plugin != null) {
            val snapshotList = attributionList
            // Clearing first makes a rerun replace the list rather than append duplicate entries.
            snapshotList.clear()
            val delegate = plugin.mapAttributionDelegate
            val mapView = holder.mapView
            val context = mapView.context
            // Throws ClassCastException if the attribution delegate is not a TelemetryEvent2.
            val telemetryDelegate = delegate as TelemetryEvent2
            val attributionArray = (telemetryDelegate.attributionSource.getAttributions() as Collection<String>).toTypedArray()
            val parsedList = AttributionParser.Options(context)
                .withCopyrightSign(true).withImproveMap(true).withTelemetryAttribution(true)
                .withMapboxAttribution(true).withMapboxPrivacyPolicy(true)
                .withAttributionData(*attributionArray).build().getAttributions()
            snapshotList.addAll(parsedList.toList())
            val delegate2 = plugin.mapAttributionDelegate
            val mapView2 = holder.mapView
            val context2 = mapView2.context
            val attributionTextValue = (delegate2 as TelemetryEvent2).attributionText(context2)
            attributionText.value = attributionTextValue
        }
    }
}
