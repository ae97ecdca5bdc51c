// Stand-in for Mapbox Maps' TelemetryEvent (com.mapbox.maps.module): a named telemetry event; nothing is sent.
package com.mapbox.maps.module

class TelemetryEvent private constructor() {
    companion object {
        fun create(name: String): TelemetryEvent = TelemetryEvent()
    }
}
