/*
 * Binds a MapboxMapController to a MapView once the map exists. It marks the controller ready,
 * stores the view and limits the zoom range. It then moves to any center cached before the view
 * existed and registers camera, scale-gesture, idle and style-loaded listeners. Every registration
 * goes into the controller's pendingCancelables, so MapViewDisposable can cancel them all when the
 * view leaves composition. The suspend invoke only forwards to run, and its scope is not used.
 */
package app.map

import app.prefs.UserSettingsPreferences
import camera.CameraChangedListener
import com.mapbox.common.Cancelable
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.MapView
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlinx.coroutines.CoroutineScope
import map.MapOptions
import style.StyleLoadedListener

class MapInitCoroutine(
    private val controller: MapboxMapController,
    private val mapOptions: MapOptions
) : suspend (CoroutineScope, MapView) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope, mapView: MapView) {
        run(mapView)
    }

    private fun run(mapView: MapView) {
        val options = mapOptions
        with(controller) {
            mapReady.value = true
            this.mapView = mapView
            val mapboxMap = mapView.mapboxMap
            // The zoom range set next runs from initialZoom up to one below maxZoom, so with a
            // maxZoom of 20 the camera stops at 19.
            AppLogger.logDebug("map", "initMapboxMap start: ${hashCode()}, centerToMove ${pendingCenter?.toList()}")
            // ----- 相机边界设置 -----
            mapboxMap.setBounds(
                CameraBoundsOptions.Builder()
                    .maxZoom(options.maxZoom - 1)
                    .minZoom(options.initialZoom)
                    .build()
            )
            // This must run after mapView is assigned, or animateCamera would cache the center
            // again instead of moving.
            pendingCenter?.let {
                animateCamera(it)
                pendingCenter = null
            }
            pendingCancelables.add(
                // 监听镜头移动
                mapboxMap.subscribeCameraChanged(CameraChangedListener(this)),
            )
            mapboxMap.gesturesPlugin { it.addOnScaleListener(gestureListener) }
            // The scale listener has no subscription handle, so its removal is wrapped in a
            // Cancelable and undone together with the other subscriptions.
            pendingCancelables.add(
                Cancelable { mapboxMap.gesturesPlugin { it.removeOnScaleListener(gestureListener) } }
            )
            pendingCancelables.add(
                mapboxMap.subscribeMapIdle(MapIdleListener(mapView, this))
            )
            // Uses the same true-only setting check as setMarkerVisible.
            if (UserSettingsPreferences.instance.userAuthorization.value == true) {
                // The location puck is configured only when userAuthorization is exactly true; a
                // false or null value skips it.
                mapView.location.updateSettings(ConfigureLocationPuck(this))
            }
            pendingCancelables.add(
                mapView.mapboxMap.subscribeStyleLoaded(
                    StyleLoadedListener(options, mapView, this, mapboxMap),
                )
            )
        }
    }
}
