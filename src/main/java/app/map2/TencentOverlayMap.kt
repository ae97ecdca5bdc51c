/*
 * Connects the Tencent map SDK to the shared MapAdapter interface. Markers are cached by id and
 * updated in place, and camera moves are animated over 200 ms. A fog bitmap is rendered on the IO
 * dispatcher and placed over the visible region as a single reused ground overlay. Most methods do
 * nothing while map is null, except animateCamera, which stores the request in pendingCenter.
 * lastBounds links each refreshFogCover call to its coroutine: it skips renders for unchanged
 * views and lets a newer render replace an older one.
 */
package app.map2

import android.graphics.Bitmap
import android.graphics.Point
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import app.gps.FogRenderer
import app.map.compose.PolylineOverlayCreator
import app.map.compose.SnapshotCallbackWrapper
import app.util3.boundsToArray
import app.util3.latLngToArray
import app.util3.toLatLng
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlay
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlayOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.dalvoro.voyagerevealedandroid.business.dashboard.model.MapMarkerInfo
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.ZERO_BOUNDS
import location.boundsEqual
import location.northEastCorner
import location.southWestCorner
import map.MapAdapter
import map.MapNodeApplier
import map.MapProvider
import map.OverlayHandle

class TencentOverlayMap : MapAdapter() {
    /**
     * Nullable; every method that needs it checks it first and returns early or does nothing.
     */
    var map: TencentMap? = null
    var mapView: MapView? = null
    /**
     * Moved and rotated by updateMyLocation and shown or hidden by setMarkerVisible; nothing in
     * this class creates it.
     */
    var currentMarker: Marker? = null
    var lastPosition: LatLng? = null
    /**
     * Holds the last center requested while map was still null.
     */
    var pendingCenter: DoubleArray? = null
    var groundOverlay: GroundOverlay? = null

    override val provider = MapProvider.TENCENT
    val visibleState = mutableStateOf(false)

    /**
     * Bounds of the last submitted overlay render, compared in refreshFogCover to skip unchanged
     * views.
     */
    var lastBounds = DoubleArray(4)
    /**
     * Keyed by MapMarkerInfo.id, which is also set as each marker's tag.
     */
    val markers = mutableMapOf<String, Marker>()

    override fun addMarker(marker: MapMarkerInfo, visible: Boolean) {
        // A marker without a bitmap is ignored entirely, even when one with the same id is already
        // cached.
        val bitmap = marker.bitmap ?: return
        val position = marker.position.toLatLng()
        val existing = markers[marker.id]
        // An id that is already cached updates that marker in place, so repeated calls never add
        // duplicates.
        if (existing != null) {
            existing.position = position
            existing.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
            existing.isVisible = visible
            return
        }
        val options = MarkerOptions(position)
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            .flat(false)
            .fastLoad(true)
            .infoWindowEnable(false)
            .draggable(false)
            .visible(visible)
            .zIndex(100f)
        // When map is null nothing is cached, so a later call with the same id tries to add the
        // marker again.
        val added = map?.addMarker(options) ?: return
        markers[marker.id] = added
        added.setClickable(true)
        added.setTag(marker.id)
        added.isVisible = visible
        AppLogger.logDebug(
            "map",
            "tencent map add marker: ${marker.id}, ${marker.position.toList()}, visible=$visible, ${marker.bitmap?.hashCode()}"
        )
    }

    override fun animateCamera(center: DoubleArray) {
        AppLogger.logDebug("map", "tencent map moveCameraTo | ${center.toList()}, $map")
        val tencentMap = map
        if (tencentMap == null) {
            pendingCenter = center
            return
        }
        val update = CameraUpdateFactory.newLatLng(center.toLatLng())
        // Animates over 200 ms, and the callback does nothing with the result.
        tencentMap.animateCamera(update, 200, NoOpCameraCallback())
    }

    override fun setPoints(points: ArrayList<DoubleArray>) {
        // An empty list leaves the camera where it is.
        if (points.isEmpty()) {
            return
        }
        val tencentMap = map ?: return
        val builder = LatLngBounds.builder()
        points.forEach { point ->
            builder.include(point.toLatLng())
        }
        val bounds = builder.build()
        val padding = 30
        // The camera fits every point with 30 units of padding around the bounds.
        val update = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        tencentMap.animateCamera(update, 200, NoOpCameraCallback())
    }

    override fun refreshFogCover(forceRebuild: Boolean) {
        val tencentMap = map ?: return
        val position = tencentMap.cameraPosition ?: return
        val bounds = tencentMap.projection.visibleRegion.latLngBounds
        val boundsArray = boundsToArray(bounds)
        if (forceRebuild) {
            // Resetting to ZERO_BOUNDS makes the comparison below fail for any real view, which
            // forces a new render.
            lastBounds = ZERO_BOUNDS
        }
        val zoom = position.zoom
        if (!boundsArray.boundsEqual(lastBounds)) {
            // This is assigned before the render starts, so later calls for the same view are
            // skipped. The coroutine's identity check also depends on this exact array instance.
            lastBounds = boundsArray
            val view = mapView
            if (view != null) {
                val currentMap = map
                if (currentMap != null) {
                    scope.launch {
                        // The bitmap and its descriptor are built off the main thread; the overlay
                        // itself is changed back on the scope's context.
                        val result = withContext(Dispatchers.IO) {
                            val (bitmap, corners) = FogRenderer.createFogBitmap(
                                boundsArray,
                                zoom.toDouble(),
                                view.width,
                                view.height,
                                90.0
                            )
                            Triple(
                                bitmap,
                                currentMap.mapContext.createBitmapDescriptor(bitmap, 7),
                                corners
                            )
                        }
                        // A newer refresh has replaced lastBounds, so this older render is not applied.
                        if (lastBounds !== boundsArray) return@launch
                        val descriptor = result.second
                        val corners = result.third.northEastCorner()
                        val mainCorners = corners.toLatLng()
                        val swapped = result.third.southWestCorner().toLatLng()
                        // mainCorners is the north-east corner and swapped the south-west one.
                        val bounds = LatLngBounds(swapped, mainCorners)
                        val current = groundOverlay
                        // The first render creates the overlay at level 2 and zIndex 100. Later
                        // renders reuse it and only replace its bitmap and bounds.
                        if (current == null) {
                            val options = GroundOverlayOptions()
                                .level(2)
                                .latLngBounds(bounds)
                                .bitmap(descriptor)
                                .zIndex(100)
                            groundOverlay = currentMap.addGroundOverlay(options)
                        } else {
                            current.setBitmap(descriptor)
                            groundOverlay?.setLatLongBounds(bounds)
                        }
                    }
                }
            }
        }
    }

    override fun removeMarker(markerId: String) {
        // The marker is removed from the map first, then from the cache; an unknown id does
        // nothing.
        markers[markerId]?.remove()
        markers.remove(markerId)
    }

    override fun screenToLatLng(x: Float, y: Float): DoubleArray? {
        val tencentMap = map ?: return null
        val projection = tencentMap.projection ?: return null
        // The screen coordinates are truncated by toInt, so 10.9 becomes 10.
        val latLng = projection.fromScreenLocation(Point(x.toInt(), y.toInt())) ?: return null
        return latLngToArray(latLng)
    }

    override fun setMarkerSelected(markerId: String, pressed: Boolean) {
        val marker = markers[markerId] ?: return
        // Pressing scales the marker from 1.0 to 1.5, and releasing scales it from 1.5 back to
        // 1.0, over 80 ms.
        val from = if (pressed) 1.0f else 1.5f
        val to = if (pressed) 1.5f else 1.0f
        // Without a map or map context, no animation is started.
        val scale = map?.mapContext?.createScaleAnimation(from, to, from, to) ?: return
        scale.setDuration(80L)
        marker.startAnimation(scale)
    }

    override fun captureBitmap(callback: (Bitmap) -> Unit) {
        // When map is null, no snapshot is taken and the callback is never invoked.
        map?.snapshot(SnapshotCallbackWrapper(callback, 3))
    }

    override fun setMarkersVisible(visible: Boolean) {
        markers.values.forEach { marker ->
            marker.isVisible = visible
        }
    }

    override fun setMarkerVisible(visible: Boolean) {
        currentMarker?.isVisible = visible
    }

    override fun setTilt(degrees: Double) {
        // The degrees go in as the second argument of rotateTo, with 0 as the first. The move is
        // immediate, unlike the animated camera calls.
        map?.moveCamera(CameraUpdateFactory.rotateTo(0.0f, degrees.toFloat()))
    }

    override fun updateMyLocation(position: DoubleArray?, rotation: Float?) {
        // lastPosition is recorded even when there is no current marker to move.
        if (position != null) {
            val latLng = position.toLatLng()
            lastPosition = latLng
            currentMarker?.position = latLng
        }
        // Position and rotation are applied independently, and a null leaves that property
        // unchanged.
        if (rotation != null) {
            currentMarker?.rotation = rotation
        }
    }

    override fun addPolyline(points: List<DoubleArray>, color: Int, width: Float): OverlayHandle? {
        // Returns null without a map. Otherwise the points are copied as LatLng values, the colour
        // int becomes a Compose Color, and an empty list is passed as the last argument.
        if (map == null) return null
        return PolylineOverlayCreator(
            1, MapNodeApplier(mapView), ArrayList(points.map { it.toLatLng() }), Color(color), width, ArrayList<Int>()
        )() as OverlayHandle
    }
}
