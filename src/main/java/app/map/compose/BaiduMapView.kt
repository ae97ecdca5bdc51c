/*
 * Shows a Baidu map inside Compose, but only after the privacy-agreement flow reports true. It
 * builds the MapView once, with its starting camera taken from cameraOptions and every gesture off
 * except scroll and zoom, which follow mapOptions.visible. The same view instance is passed to
 * MapInitializer in a one-time coroutine, hosted through AndroidView and driven by the host
 * lifecycle. The content lambda runs in a child composition attached to the view through
 * MapNodeApplier. The controller is disposed when the map leaves composition.
 */
package app.map.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapView
import com.dalvoro.voyagerevealedandroid.business.main.manager.UserAgreePrivacyManager
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import androidx.compose.runtime.collectAsState
import map.MapCameraParams
import map.MapOptions
import app.util4.toLatLng

@Composable
fun BaiduMapView(
    controller: BaiduMapController,
    modifier: Modifier,
    mapOptions: MapOptions,
    cameraOptions: MapCameraParams,
    content: @Composable () -> Unit,
) {
    // The flag is collected as state, so the composable recomposes and continues past the early
    // return once agreement arrives; until then no view, effect or observer exists.
    val agreed by UserAgreePrivacyManager.agreedReady.collectAsState()
    if (!agreed) {
        return
    }
    val context = LocalContext.current
    // There are no keys here, so later changes to cameraOptions or mapOptions do not rebuild the
    // view or move its camera.
    val mapView = remember {
        AppLogger.log("map", "create baidu mapview")
        MapView(
            context,
            BaiduMapOptions().mapStatus(
                MapStatus.Builder()
                    .target(cameraOptions.center.toLatLng())
                    .zoom(cameraOptions.zoom.toFloat())
                    .overlook(cameraOptions.pitch.toFloat())
                    .build()
            )
                .rotateGesturesEnabled(false)
                .overlookingGesturesEnabled(false)
                .scaleControlEnabled(false)
                .compassEnabled(false)
                .zoomControlsEnabled(false)
                .scrollGesturesEnabled(mapOptions.visible)
                .zoomGesturesEnabled(mapOptions.visible)
        )
    }

    // Keyed on Unit, this runs once and sees only the first mapOptions and cameraOptions.
    LaunchedEffect(Unit) {
        MapInitializer(controller, mapView, mapOptions, cameraOptions)
    }

    DisposableEffect(Unit) {
        onDispose { controller.dispose() }
    }

    // The factory hands back the remembered instance, so the effects and the lifecycle observer
    // all act on the view that is actually displayed.
    AndroidView(factory = { mapView }, modifier = modifier)

    MapViewLifecycle(mapView)

    val compositionContext = rememberCompositionContext()
    // The child composition is created once, so it reads content through this state to pick up new
    // lambdas without restarting the effect.
    val contentState = rememberUpdatedState(content)
    LaunchedEffect(Unit) {
        MapViewCompositionEffect(mapView, compositionContext, contentState)
    }
}

@Composable
fun MapViewLifecycle(mapView: MapView) {
    val lifecycleState = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    // The key is mapView, so a new observer is built if the view instance ever changes.
    val observer = remember(mapView) {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                else -> Unit
            }
            lifecycleState.value = event
        }
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The key is the lifecycle, so the observer is moved to a new owner's lifecycle and is always
    // removed when this leaves composition.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}
