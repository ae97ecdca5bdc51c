/*
 * Adds one filled polygon when invoked, to the Baidu or Tencent map reached through the applier.
 * The outline takes the colour units and the fill takes configUri. The points list is cast
 * unchecked to the chosen SDK's LatLng list. The call returns AreaRecompose or PolygonRemover
 * around the new shape, and throws IllegalStateException if the applier, view or map is missing.
 */
package app.map.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.baidu.mapapi.map.Polygon
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLng as TencentLatLng
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions as TencentPolygonOptions
import map.MapNodeApplier
import app.map2.PolygonRemover
import java.util.ArrayList

class PolygonAddAction(
    private val applier: MapNodeApplier?,
    private val preparations: ArrayList<*>,
    private val units: Color,
    private val configUri: Color,
    private val kind: Int
) : () -> Any {
    // kind 0 adds the polygon to the Baidu map, any other value to the Tencent map.
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val obj = applier?.baiduMapView?.map?.let {
                    it.addOverlay(
                        PolygonOptions().apply {
                            // This cast is unchecked, so an element of the wrong class fails only
                            // when the SDK reads it.
                            points(preparations as List<LatLng>)
                            // toArgb packs the Compose colour into an ARGB int, for example opaque
                            // red becomes 0xFFFF0000. The stroke width is 2 here, while the
                            // Tencent branch keeps its SDK default width.
                            stroke(Stroke(2, units.toArgb()))
                            fillColor(configUri.toArgb())
                        }
                    )
                }
                // A null result and a result that is not a Polygon both raise this exception.
                val polygon = obj as? Polygon
                    ?: throw IllegalStateException("Error adding polyline")
                return AreaRecompose(polygon)
            }

            else -> {
                val obj = applier?.mapView?.map?.let {
                    it.addPolygon(
                        TencentPolygonOptions().apply {
                            add(preparations as List<TencentLatLng>)
                            strokeColor(units.toArgb())
                            fillColor(configUri.toArgb())
                        }
                    )
                }
                checkNotNull(obj) { "Error adding polyline" }
                return PolygonRemover(obj)
            }
        }
    }
}
