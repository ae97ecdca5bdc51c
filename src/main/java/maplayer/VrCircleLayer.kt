/*
 * Draws a circle layer over a map by passing the point list and colors to the drawing helper that
 * matches the given map provider. Nothing is drawn for an empty list, for Huawei, or for any
 * provider not named in the switch.
 */
package maplayer

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sysinfo.SystemInfoUtils
import app.util.StreamUtils
import io.FileUtils
import map.MapProvider

@Composable
fun VrCircleLayer(
    points: List<DoubleArray>,
    mapType: MapProvider,
    primaryColor: Color = MaterialTheme.colorScheme.primary,
    strokeWidth: Dp = 2.dp,
    radius: Double,
    transparentColor: Color = Color.Transparent,
    elevation: Dp = 0.dp
) {
    // Only the first array is checked, so points = [[]] draws nothing, while [[lat, lng], []]
    // still reaches the provider helper.
    if (points.isNotEmpty() && points[0].isNotEmpty()) {
        when (mapType) {
            MapProvider.MAPBOX -> {
                // Mapbox is the one branch that receives strokeWidth.
                FileUtils.MapboxCircleLayer(
                    points = points,
                    primaryColor = primaryColor,
                    transparentColor = transparentColor,
                    strokeWidth = strokeWidth,
                    elevation = elevation
                )
            }
            MapProvider.TENCENT -> {
                StreamUtils.TencentCircleLayer(
                    points = points,
                    colorInt = primaryColor,
                    radius = 10.0,
                    transparentColor = transparentColor,
                    elevation = elevation
                )
            }
            MapProvider.BAIDU -> {
                SystemInfoUtils.BaiduCircleLayer(
                    points = points,
                    colorInt = primaryColor,
                    radius = 10.0,
                    transparentColor = transparentColor,
                    elevation = elevation
                )
            }
            // Huawei gets an empty branch and so draws nothing, the same as the else case.
            MapProvider.HUAWEI -> {
                // 华为地图不绘制圆形图层
            }
            else -> { /* 其他地图类型不绘制 */ }
        }
    }
}
