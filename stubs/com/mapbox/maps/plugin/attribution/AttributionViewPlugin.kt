// Stand-in for Mapbox Maps' attribution ornament (com.mapbox.maps.plugin.attribution.AttributionViewPlugin), which the
// SDK's MapView installs by default: the button the app's attribution.VIEW_FACTORY makes, in the map's bottom start
// corner, opens the attribution dialog; the telemetry choice goes to the map's telemetry module.
package com.mapbox.maps.plugin.attribution

import android.view.Gravity
import android.widget.FrameLayout
import attribution.VIEW_FACTORY
import com.mapbox.maps.MapView
import com.mapbox.maps.module.MapTelemetryImpl

object AttributionViewPlugin {
    @JvmStatic
    fun install(mapView: MapView) {
        val context = mapView.context
        val button = VIEW_FACTORY(context)
        (button.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM or Gravity.START
        button.setOnClickListener { AttributionDialogManagerImpl(context, MapTelemetryImpl(context)).showAttribution() }
        mapView.addView(button)
    }
}
