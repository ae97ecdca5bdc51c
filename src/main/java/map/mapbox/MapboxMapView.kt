package map.mapbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.doOnLayout
import app.map.CameraOptionsLambda
import app.map.MapInitCoroutine
import app.map.MapboxMapController
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import map.MapCameraParams
import map.MapOptions

/**
 * The Mapbox map: the view starts at [cameraParams]; once it is laid out MapInitCoroutine binds it
 * to the controller, and leaving composition unbinds it again. [content] is drawn after the map
 * setup.
 */
@Composable
fun MapboxMapView(
    controller: MapboxMapController,
    modifier: Modifier,
    options: MapOptions,
    cameraParams: MapCameraParams,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val mapView = remember {
        AppLogger.log("map", "create mapbox mapview")
        MapView(context).apply {
            mapboxMap.setCamera(
                CameraOptions.Builder().apply(CameraOptionsLambda(cameraParams)).pitch(cameraParams.pitch).build()
            )
        }
    }
    // 地图就绪后初始化控制器
    LaunchedEffect(Unit) {
        mapView.doOnLayout { launch { MapInitCoroutine(controller, options)(this, mapView) } }
        awaitCancellation()
    }
    DisposableEffect(Unit) {
        MapboxMapController.MapViewDisposable(controller)
    }
    AndroidView(factory = { mapView }, modifier = modifier)
    content()
}
