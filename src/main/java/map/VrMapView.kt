/*
 * Renders the map for a MapState by dispatching on its provider to that provider's view
 * composable, passing its controller, visible tilt-enabled options using the state's style, and
 * the current camera parameters.
 */
package map

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.map.compose.BaiduMapController
import app.map.compose.BaiduMapView
import app.map.huawei.HuaweiMapAdapter
import map.huawei.HuaweiMapView
import app.map.MapboxMapController
import map.mapbox.MapboxMapView
import app.map2.TencentMapView
import app.map2.TencentOverlayMap

@Composable
fun VrMapView(
    mapState: MapState,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    val options = MapOptions(visible = true, mapStyle = mapState.style, tiltEnabled = true)
    val provider = mapState.provider
    // Each branch casts owner to its provider's controller; createMapState builds exactly that
    // controller for that provider.
    val owner = mapState.owner
    when (provider) {
        MapProvider.MAPBOX ->
            MapboxMapView(owner as MapboxMapController, modifier, options, mapState.cameraParams2, content)
        MapProvider.TENCENT ->
            TencentMapView(owner as TencentOverlayMap, modifier, options, mapState.cameraParams2, content)
        MapProvider.HUAWEI ->
            HuaweiMapView(owner as HuaweiMapAdapter, modifier, options, mapState.cameraParams2, content)
        MapProvider.BAIDU ->
            BaiduMapView(owner as BaiduMapController, modifier, options, mapState.cameraParams2, content)
    }
}
