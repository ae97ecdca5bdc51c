package style

import app.map.MapboxMapController
import app.prefs.UserSettingsPreferences
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.StyleLoaded
import com.mapbox.maps.StyleLoadedCallback
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import map.MapOptions

/**
 * Once the Mapbox style has loaded, markers can be placed (the ones queued before are added now)
 * and the fog image source can be drawn, so the fog is drawn at once.
 */
class StyleLoadedListener(
    private val options: MapOptions,
    private val mapView: MapView,
    private val controller: MapboxMapController,
    private val mapboxMap: MapboxMap,
) : StyleLoadedCallback {
    override fun run(event: StyleLoaded) {
        controller.annotationManager = PointAnnotationManager(mapView)
        val visible = UserSettingsPreferences.showingMarkers.value != false
        while (controller.pendingMarkers.isNotEmpty()) {
            controller.addMarker(controller.pendingMarkers.removeFirst(), visible)
        }
        controller.fogEnabled = true
        controller.refreshFogCover(true)
    }
}
