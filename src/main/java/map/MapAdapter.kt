package map

import android.graphics.Bitmap
import com.dalvoro.voyagerevealedandroid.business.dashboard.model.MapMarkerInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren

/**
 * The app's side of one map SDK; createMapState builds one subclass per [MapProvider]. Positions
 * are [lat, lng] and bounds [north, west, south, east]; each controller converts for its SDK.
 */
abstract class MapAdapter {
    abstract val provider: MapProvider

    /** Told the centre while the camera moves. */
    @JvmField
    val boundsListeners = ArrayList<(DoubleArray) -> Unit>()

    /** Told the visible bounds and the camera once the camera settles. */
    @JvmField
    val contentListeners = ArrayList<(DoubleArray, MapCameraParams) -> Any?>()

    /** Told a clicked marker's id, or "" for a click on the map itself. */
    @JvmField
    val stateListeners = ArrayList<(String) -> Unit>()

    /** Told of each touch gesture on the map. */
    @JvmField
    val actionListeners = ArrayList<() -> Unit>()

    /** Runs the fog renders on the main thread; dispose cancels those still running. */
    val scope = MainScope()

    /** Redraws the fog over the visible area; [force] redraws even if the area is unchanged. */
    abstract fun refreshFogCover(force: Boolean)

    /** Redraws the fog layer from the tiles as they are now (after the tiles were cleared). */
    fun resetMapLayer() = refreshFogCover(true)

    abstract fun animateCamera(center: DoubleArray)

    /** Frames the given positions. */
    abstract fun setPoints(points: ArrayList<DoubleArray>)

    abstract fun setTilt(tilt: Double)

    /** Moves and turns the my-location marker; a null argument leaves that part as it is. */
    open fun updateMyLocation(position: DoubleArray?, rotation: Float? = null) {}

    /** Shows or hides the my-location marker. */
    abstract fun setMarkerVisible(visible: Boolean)

    abstract fun addMarker(markerInfo: MapMarkerInfo, visible: Boolean)

    abstract fun removeMarker(markerId: String)

    abstract fun setMarkerSelected(markerId: String, selected: Boolean)

    abstract fun setMarkersVisible(visible: Boolean)

    abstract fun screenToLatLng(x: Float, y: Float): DoubleArray?

    /**
     * Draws a line through [points] in [color] (ARGB) and [width]; the handle takes it off again.
     * Null while there is no map to draw on, and on maps that draw no lines (Huawei: the trace
     * tools don't open there).
     */
    open fun addPolyline(points: List<DoubleArray>, color: Int, width: Float): OverlayHandle? = null

    /** Hands a picture of the map to [callback]; nothing is handed while the map is not ready. */
    abstract fun captureBitmap(callback: (Bitmap) -> Unit)

    open fun dispose() {
        scope.coroutineContext.cancelChildren()
    }
}
