/*
 * Implements the MapAdapter operations on a Mapbox MapView: camera moves, fog overlay refresh,
 * point markers, polylines, snapshots and screen-to-coordinate lookup. Until MapInitCoroutine
 * assigns mapView, most calls return without effect. The exceptions are animateCamera, which
 * caches its center in pendingCenter, and addMarker, which queues into pendingMarkers. Listener
 * subscriptions collected in pendingCancelables stay active until MapViewDisposable cancels them
 * and clears mapView and mapReady, after which the same caching applies again. Coordinates travel
 * as [latitude, longitude] arrays and are converted with toPoint.
 */
package app.map

import android.graphics.Bitmap
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.mapbox.bindgen.Value
import com.mapbox.common.Cancelable
import com.mapbox.geojson.LineString
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.dalvoro.voyagerevealedandroid.business.dashboard.model.MapMarkerInfo
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlinx.coroutines.launch
import location.ZERO_BOUNDS
import location.boundsEqual
import map.MapAdapter
import map.MapProvider
import map.OverlayHandle
import app.color.CssColors.toCssRgba
import app.prefs.UserSettingsPreferences
import app.map.compose.SnapshotCallbackWrapper

class MapboxMapController : MapAdapter() {

    /* region 内部属性 */
    var mapView: MapView? = null
    /**
     * Read by refreshFogCover; while it is false, no fog overlay is generated.
     */
    var fogEnabled: Boolean = false
    /**
     * Compose state that MapInitCoroutine sets to true and MapViewDisposable sets back to false.
     */
    val mapReady: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Set whenever a camera update arrives with a position.
     */
    var cameraDirty = false
    /**
     * Holds the last bounds the fog overlay was built for, as [north, west, south, east].
     * refreshFogCover sets it back to ZERO_BOUNDS when called with delay = true.
     */
    var fogBounds = ZERO_BOUNDS

    /**
     * A center requested before mapView existed; map init consumes it and then sets it back to
     * null.
     */
    var pendingCenter: DoubleArray? = null
    val pendingCancelables = ArrayList<Cancelable>()
    var annotationManager: PointAnnotationManager? = null
    /**
     * Annotations keyed by marker id in insertion order; addMarker updates the entry for an
     * existing id instead of creating a second annotation.
     */
    val markerAnnotations = LinkedHashMap<String, PointAnnotation>()
    /**
     * Markers received before annotationManager was set, oldest first; removeMarker also drops
     * queued entries with the same id.
     */
    val pendingMarkers = ArrayDeque<MapMarkerInfo>()
    /** Numbers the style ids of the lines addPolyline adds. */
    var nextPolylineId = 0
    /* endregion */

    override val provider: MapProvider = MapProvider.MAPBOX

    /** 手势监听器 */
    val gestureListener = ScaleGestureListener(this)

    /**
     * 相机变化回调：传入位置时标记相机已变化。
     */
    fun onCameraUpdated(cameraState: DoubleArray?, zoom: Float?) {
        // zoom is not read, and a null position leaves cameraDirty unchanged.
        if (cameraState != null) cameraDirty = true
    }

    // ==============================
    //  镜头控制
    // ==============================

    /**
     * 将多个坐标拟合到屏幕内。
     * 坐标先转为 Mapbox `Point`，再交 `MapboxMap.cameraForCoordinates` 计算 CameraOptions（四边各留 30）。
     */
    override fun setPoints(
        coordinatesList: ArrayList<DoubleArray>,
    ) {
        // Nothing happens for an empty list or before a map is bound.
        if (coordinatesList.isEmpty()) return
        val map = mapView?.mapboxMap ?: return
        val points = coordinatesList.map { it.toPoint() }
        val cameraOptions = CameraOptions.Builder().build()
        map.setCamera(
            map.cameraForCoordinates(points, cameraOptions, EdgeInsets(30.0, 30.0, 30.0, 30.0), null, null)
        )
    }

    override fun animateCamera(center: DoubleArray) {
        AppLogger.logDebug("map", "mapbox map moveCameraTo | ${center.toList()}, ${mapView?.mapboxMap}")
        // 地图尚未初始化：缓存中心点，待初始化时再移动
        if (mapView?.mapboxMap == null) {
            pendingCenter = center
            return
        }
        val cameraOptions = CameraOptions.Builder()
            .center(center.toPoint())
            .build()
        mapView?.mapboxMap?.let {
            it.setCamera(cameraOptions)
        }
    }

    /**
     * 设置俯仰角。
     *
     * 无地图实例时静默忽略。
     */
    override fun setTilt(pitch: Double) {
        val cameraOptions = CameraOptions.Builder()
            .pitch(pitch)
            .build()
        mapView?.mapboxMap?.setCamera(cameraOptions)
    }

    /**
     * Without a MapView the callback is never invoked.
     */
    override fun captureBitmap(callback: (Bitmap) -> Unit) {
        mapView?.snapshot(SnapshotCallbackWrapper(callback, 2))
    }

    /**
     * 绘制迷雾叠层。
     *
     * - 参数为 true 时重置已绘制的 fogBounds
     * - 仅在迷雾启用且可视范围变化时才重新生成
     */
    override fun refreshFogCover(delay: Boolean) {
        val map = mapView?.mapboxMap ?: return
        val newCameraOptions = CameraOptions.Builder()
            .center(map.cameraState.center)
            .zoom(map.cameraState.zoom)
            .build()
        val coordBounds = map.coordinateBoundsForCamera(newCameraOptions)
        val bounds = DoubleArray(4).apply {
            this[0] = coordBounds.north()
            this[1] = coordBounds.west()
            this[2] = coordBounds.south()
            this[3] = coordBounds.east()
        }
        // With delay set to true, the last drawn bounds are forgotten, so the equality check below
        // fails and the overlay is rebuilt even for an unchanged view, as long as fog is enabled.
        if (delay) {
            fogBounds = ZERO_BOUNDS
        }
        // The image source is built one zoom level above the camera; for example, a camera zoom of
        // 12.4 becomes 13.4.
        val zoom = map.cameraState.zoom + 1
        AppLogger.logError(
            "map",
            "mapbox drawFogOverlay: $fogEnabled, ${bounds.boundsEqual(fogBounds)} | ${fogBounds.toList()}"
        )
        if (!fogEnabled || bounds.boundsEqual(fogBounds)) return
        // The bounds are stored before the coroutine runs, so a repeated call for the same view
        // returns early even while generation is still in progress.
        fogBounds = bounds
        mapView?.let {
            val mapboxMap = it.mapboxMap
            scope.launch { UpdateImageSourceCoroutine(mapboxMap, this@MapboxMapController, bounds, zoom, it).run() }
        }
    }

    // ==================== 标记与头像相关方法 ====================

    override fun addMarker(markerInfo: MapMarkerInfo, visible: Boolean) {
        // A marker without a bitmap is ignored entirely and is not queued.
        val bitmap = markerInfo.bitmap ?: return
        // 标注管理器尚未就绪：先排队
        val annotation = this.annotationManager ?: run {
            pendingMarkers.addLast(markerInfo)
            return
        }
        // Hidden markers stay on the map as annotations with opacity 0 rather than being deleted.
        val opacity = if (visible) 1.0 else 0.0
        // For an existing id, only the bitmap and opacity are replaced; the position stays where
        // it was first created.
        markerAnnotations[markerInfo.id]?.let {
            it.iconImageBitmap = bitmap
            it.iconOpacity = opacity
            annotation.update(it)
            return
        }
        val option = PointAnnotationOptions()
            .withPoint(markerInfo.position.toPoint())
            .withIconImage(bitmap)
            .withIconOpacity(opacity)
        val markerAnnotation = annotation.create(option)
        markerAnnotations[markerInfo.id] = markerAnnotation
        AppLogger.logDebug("map", "mapbox map add marker: ${markerInfo.id}, ${markerInfo.position.toList()}, visible=$visible, ${markerInfo.bitmap?.hashCode()}")
    }

    override fun removeMarker(markerId: String) {
        // Any queued marker with this id is dropped as well, not just the one already on the map.
        pendingMarkers.removeAll { it.id == markerId }
        val markerAnnotation = markerAnnotations.remove(markerId) ?: return
        annotationManager?.delete(markerAnnotation)
    }

    override fun setMarkerSelected(markerId: String, highlighted: Boolean) {
        val markerAnnotation = markerAnnotations[markerId] ?: return
        // Selecting a marker scales its icon to 1.5 and deselecting restores 1.0; unknown ids are
        // ignored.
        val scale = if (highlighted) 1.5 else 1.0
        markerAnnotation.iconSize = scale
        annotationManager?.update(markerAnnotation)
    }

    override fun setMarkersVisible(visible: Boolean) {
        markerAnnotations.values.forEach {
            val opacity = if (visible) 1.0 else 0.0
            it.iconOpacity = opacity
            annotationManager?.update(it)
        }
    }

    override fun setMarkerVisible(visible: Boolean) {
        // This acts on the location component, not on point annotations, and only when
        // userAuthorization is exactly true.
        if (UserSettingsPreferences.instance.userAuthorization.value == true) {
            mapView?.let {
                it.location.updateSettings(LocationSettingsUpdater(visible, 1))
            }
        }
    }

    /**
     * Returns [latitude, longitude], the same order toPoint expects, or null when there is no map
     * or no coordinate is found for the pixel.
     */
    override fun screenToLatLng(x: Float, y: Float): DoubleArray? {
        mapView?.mapboxMap?.let {
            val point = it.coordinateForPixel(
                ScreenCoordinate(x.toDouble(), y.toDouble())
            )
            if (point != null) {
                return doubleArrayOf(point.latitude(), point.longitude())
            }
        }
        return null
    }

    /** Lines go on the style as a GeoJSON source and a line layer, both under one new id. */
    override fun addPolyline(points: List<DoubleArray>, color: Int, width: Float): OverlayHandle? {
        val map = mapView?.mapboxMap ?: return null
        // Ids run polyline-0, polyline-1 and so on, so each call gets a fresh source and layer id.
        val id = "polyline-${nextPolylineId++}"
        val line = LineString.fromLngLats(points.map { it.toPoint() })
        // The line is stored as a GeoJSON source whose data is the serialized LineString.
        map.addStyleSource(id, Value(hashMapOf("type" to Value("geojson"), "data" to Value(line.toJson()))))
        val paint = hashMapOf("line-color" to Value(color.toCssRgba()), "line-width" to Value(width.toDouble()))
        map.addStyleLayer(
            Value(hashMapOf("id" to Value(id), "type" to Value("line"), "source" to Value(id), "paint" to Value(paint))),
            null
        )
        // The handle removes the layer before its source because the layer refers to the source by
        // id.
        return OverlayHandle {
            map.removeStyleLayer(id)
            map.removeStyleSource(id)
        }
    }

    /**
     * Unbinds the controller from a MapView that leaves composition: its listeners are cancelled
     * and calls wait for the next MapView again.
     */
    class MapViewDisposable(private val controller: MapboxMapController) : DisposableEffectResult {
        override fun dispose() {
            // Each cancelable is cancelled once, and the list is then cleared so the next map init
            // starts with an empty list.
            controller.pendingCancelables.forEach { it.cancel() }
            controller.pendingCancelables.clear()
            controller.dispose()
            // With mapView null again, animateCamera goes back to caching its center and the other
            // calls return early until the next init.
            controller.mapView = null
            controller.mapReady.value = false
        }
    }
}
