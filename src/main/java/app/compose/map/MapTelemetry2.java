/*
 * Creates one TelemetryEvent tagged "compose/map" once, when the class initializes, and exposes it
 * beside a singleton instance.
 */
package app.compose.map;

import com.mapbox.maps.module.TelemetryEvent;

public final class MapTelemetry2 {
    public static final MapTelemetry2 INSTANCE = new MapTelemetry2();
    public static final TelemetryEvent telemetryEvent;

    private MapTelemetry2() {
    }

    static {
        TelemetryEvent event = TelemetryEvent.Companion.create("compose/map");
        telemetryEvent = event;
    }
}
