/*
 * Dispose handler for a Compose DisposableEffect, with kind choosing which resource is released
 * when the effect leaves composition. Kinds 0 and 1 remove a map plugin by the id held in
 * argument, kind 2 hands argument back to owner, and any other kind stops an active viewport
 * transition.
 */
package app.attribution

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.e0_2
import com.mapbox.maps.MapView
import app.cancel.MapController2
import app.cancel.ViewportIdle
import app.event.MapEvent
import app.gpx.GpxParser
import app.map.MapScope
import app.settings.screen.AttributionTelemetryHandler

class DisposableCleanup(
    val kind: Int,
    val owner: Any,
    val argument: Any
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            // Owner and argument are cast per kind, so a mismatched pair throws at dispose time.
            0 -> (owner as AttributionScope).mapView.removePlugin(argument as String)
            1 -> (owner as MapScope).mapView.removePlugin(argument as String)
            2 -> (owner as e0_2).b(argument as AttributionTelemetryHandler)
            else -> {
                val controller = GpxParser.getMapController(owner as MapView) as MapController2
                // An idle controller is left untouched, so disposing twice is harmless.
                if (controller.state != ViewportIdle) {
                    // The pending operation is cancelled before its handle is cleared; clearing
                    // first would leave it running.
                    controller.cancelable?.cancel()
                    controller.cancelable = null
                    controller.changeState(ViewportIdle, MapEvent.DEFAULT_REASON)
                }
            }
        }
    }
}
