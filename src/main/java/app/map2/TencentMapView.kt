/*
 * Hosts a Tencent MapView in Compose, but only after the user has agreed to the privacy terms. The
 * view is created once and bound to the controller after its first layout. It follows the host
 * lifecycle through MapViewLifecycle. Overlay content runs in its own child composition, whose
 * applier is built on the same MapView. Leaving the composition disposes both the controller and
 * that child composition.
 */
package app.map2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.doOnLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.dalvoro.voyagerevealedandroid.business.main.manager.UserAgreePrivacyManager
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions
import kotlinx.coroutines.awaitCancellation
import map.MapCameraParams
import map.MapNodeApplier
import map.MapOptions

@Composable
fun TencentMapView(
    controller: TencentOverlayMap,
    modifier: Modifier,
    mapOptions: MapOptions,
    cameraParams: MapCameraParams,
    compositeContent: @Composable () -> Unit,
) {
    // nothing is shown until the user has agreed to the privacy terms
    val agreed by UserAgreePrivacyManager.agreedReady.collectAsState()
    // Returning here, before remember, means no MapView exists while the flag is false; once it
    // turns true, the rest composes for the first time.
    if (!agreed) {
        return
    }
    val context = LocalContext.current
    // Without keys this keeps one MapView for as long as the call stays in the composition, so
    // later recompositions reuse it.
    val mapView = remember {
        AppLogger.log("map", "create tencent mapview")
        MapView(context, TencentMapOptions())
    }
    // Keyed on Unit, so the map is bound only once; doOnLayout waits until the view has a size, or
    // runs at once if it already has one.
    LaunchedEffect(Unit) {
        mapView.doOnLayout { TencentMapInitializer(controller, mapView, mapOptions, cameraParams) }
    }
    DisposableEffect(Unit) {
        onDispose { controller.dispose() }
    }
    // The factory returns the remembered view rather than building a new one.
    AndroidView(factory = { mapView }, modifier = modifier)
    MapViewLifecycle(mapView)
    val compositionContext = rememberCompositionContext()
    // The updated state lets the effect draw the latest content without restarting.
    val content = rememberUpdatedState(compositeContent)
    // The child composition lives until this effect is cancelled when TencentMapView leaves the
    // composition; the finally block then disposes it.
    LaunchedEffect(Unit) {
        Composition(MapNodeApplier(mapView), compositionContext).apply {
            setContent { content.value() }
            try {
                awaitCancellation()
            } finally {
                dispose()
            }
        }
    }
}

@Composable
fun MapViewLifecycle(mapView: MapView) {
    // Remembering the observer per MapView means the same instance is added and later removed.
    val observer = remember(mapView) {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                else -> Unit
            }
        }
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle, so a new owner removes the observer from the old one first. Only
    // start, resume, pause and stop are forwarded.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}
