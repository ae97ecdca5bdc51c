/*
 * Puts a Huawei MapView into Compose. The view is built once, set up in a coroutine started on
 * first composition, and the adapter is disposed when the composable leaves. The map view is
 * composed before content.
 */
package map.huawei

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.map.huawei.HuaweiMapAdapter
import app.map.huawei.HuaweiMapSetup
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.huawei.hms.maps.MapView
import map.MapCameraParams
import map.MapOptions

/** The Petal (Huawei Map Kit) map; HuaweiMapSetup binds it to the adapter once. */
@Composable
fun HuaweiMapView(
    adapter: HuaweiMapAdapter,
    modifier: Modifier,
    options: MapOptions,
    cameraParams: MapCameraParams,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // remember keeps one MapView across recompositions, so the log line and the construction run
    // once per entry into composition.
    val mapView = remember {
        AppLogger.log("map", "create huawei mapview")
        MapView(context)
    }
    LaunchedEffect(Unit) {
        // The setup is invoked with the effect's own scope, which Compose cancels when this
        // composable leaves composition.
        HuaweiMapSetup(mapView, cameraParams, adapter, options)(this)
    }
    DisposableEffect(Unit) {
        onDispose { adapter.dispose() }
    }
    AndroidView(factory = { mapView }, modifier = modifier)
    content()
}
