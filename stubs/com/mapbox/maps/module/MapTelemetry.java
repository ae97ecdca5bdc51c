// Stand-in for Mapbox Maps' MapTelemetry (com.mapbox.maps.module): the telemetry module; the app casts to it and the
// attribution dialog hands it the user's opt-in or opt-out.
package com.mapbox.maps.module;

public interface MapTelemetry {
    void setUserTelemetryRequestState(boolean enabled);
}
