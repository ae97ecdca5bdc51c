/*
 * Adds a polyline to the Baidu map (kind 0) or the Tencent map (any other kind) when invoked, and
 * returns its wrapper, a BaiduPolylineWrapper or a PolylineRemover. ColorPropertySetter and
 * PointsPropertySetter later cast these same wrappers to update color and points. A missing map
 * holder, view or map, or a failed add, throws IllegalStateException with "Error adding polyline".
 */
package app.map.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import map.MapNodeApplier
import app.map2.PolylineRemover
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLng as TencentLatLng
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions as TencentPolylineOptions

class PolylineOverlayCreator(
    private val kind: Int,
    private val mapHolder: MapNodeApplier?,
    private val points: ArrayList<*>,
    private val color: Color,
    private val width: Float,
    private val dashPattern: List<Int>
) : () -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Baidu only learns whether dashPattern is non-empty, which turns the dotted style
                // on or off, and it truncates width, so 4.8 draws as 4.
                val baiduPolyline = mapHolder?.baiduMapView?.map?.addOverlay(
                    PolylineOptions()
                        .points(points as List<LatLng>)
                        .color(color.toArgb())
                        .width(width.toInt())
                        .dottedLine(dashPattern.isNotEmpty())
                ) as? Polyline
                return BaiduPolylineWrapper(
                    checkNotNull(baiduPolyline) { "Error adding polyline" }
                )
            }
            else -> {
                // Tencent receives the dash list itself, which must be an ArrayList or the cast
                // throws ClassCastException.
                return PolylineRemover(
                    checkNotNull(
                        mapHolder?.mapView?.map?.addPolyline(
                            TencentPolylineOptions()
                                .addAll(points as List<TencentLatLng>)
                                .lineCap(true)
                                .color(color.toArgb())
                                .width(width).pattern(dashPattern as ArrayList<Int>)
                        )
                    ) { "Error adding polyline" }
                )
            }
        }
    }
}
