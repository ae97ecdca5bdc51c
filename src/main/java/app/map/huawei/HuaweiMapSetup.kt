package app.map.huawei

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.view.doOnLayout
import app.diagnostics.DiagnosticsUtils
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MarkerOptions
import kotlinx.coroutines.CoroutineScope
import map.MapCameraParams
import map.MapOptions

/**
 * Binds the Petal map to the adapter once the view is laid out and the map is ready: the
 * my-location marker, the camera-idle handler, then the first camera position, whose idle event
 * draws the fog.
 */
class HuaweiMapSetup(
    private val mapView: MapView,
    private val cameraParams: MapCameraParams,
    private val adapter: HuaweiMapAdapter,
    private val options: MapOptions,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        mapView.doOnLayout {
            mapView.getMapAsync { map ->
                AppLogger.logDebug("map", "initHuaweiMap: ${mapView.hashCode()}, centerToMove ${adapter.pendingCenter?.toList()}")
                adapter.map = map
                adapter.mapView = mapView
                val bitmap = BitmapFactory.decodeResource(mapView.resources, R.drawable.ic_location_marker_dir)
                adapter.locationMarker = map.addMarker(
                    MarkerOptions()
                        .position(LatLng(0.0, 0.0))
                        .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap!!, 90, 90, true)))
                        .anchorMarker(0.5f, 0.5f)
                        .flat(false)
                        .visible(false)
                        .zIndex(2000f)
                )
                map.setOnCameraIdleListener(CameraIdleHandler(map, adapter, options.tiltEnabled))
                // A centre asked for before the map existed wins over the initial camera.
                val center = adapter.pendingCenter ?: cameraParams.center
                adapter.pendingCenter = null
                val position = CameraPosition(
                    DiagnosticsUtils.coordinatesToLatLng(center),
                    cameraParams.zoom.toFloat(),
                    cameraParams.pitch.toFloat(),
                    0f
                )
                map.animateCamera(CameraUpdateFactory.newCameraPosition(position))
            }
        }
    }
}
