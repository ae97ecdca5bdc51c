// Stand-in for Mapbox's telemetry module (com.mapbox.module.telemetry.MapTelemetryImpl): it sends nothing and only
// keeps the user's telemetry choice, in the shared preferences the SDK keeps it in.
package com.mapbox.maps.module

import android.content.Context

class MapTelemetryImpl(context: Context) : MapTelemetry {
    private val preferences = context.getSharedPreferences("MapboxSharedPreferences", Context.MODE_PRIVATE)

    override fun setUserTelemetryRequestState(enabled: Boolean) {
        preferences.edit().putString("mapboxTelemetryState", if (enabled) "ENABLED" else "DISABLED").apply()
    }
}
