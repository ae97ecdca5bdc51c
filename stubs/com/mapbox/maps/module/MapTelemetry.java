// Stand-in for Mapbox Maps' MapTelemetry (com.mapbox.maps.module): the telemetry module; the app only casts to it.
package com.mapbox.maps.module;

public interface MapTelemetry {
}
