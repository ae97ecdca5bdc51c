/*
 * Pushes the telemetryState flag to the map's telemetry as the user's request state when run as a
 * suspend block; nothing happens if holder.mapView has no plugin under pluginId.
 */
package app.attribution

import androidx.compose.runtime.MutableState
import app.mapplugin.MapPlugin
import app.telemetry.TelemetryEvent2
import kotlinx.coroutines.CoroutineScope

internal class TelemetryStateSetter(
    private val holder: AttributionScope,
    private val pluginId: String,
    private val telemetryState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val plugin = holder.mapView.getPlugin(pluginId) as MapPlugin?
        plugin?.let {
            val delegate = it.mapAttributionDelegate
            val telemetryDelegate = delegate as TelemetryEvent2
            // Read at invocation, so the latest value is sent.
            val enabled = this.telemetryState.value
            telemetryDelegate.telemetry.setUserTelemetryRequestState(enabled)
        }
    }
}
