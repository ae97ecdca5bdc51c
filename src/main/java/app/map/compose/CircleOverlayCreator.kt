/*
 * Builds a circle overlay on one of two map engines when invoked, and returns a handle for later
 * updates. Each public constructor fixes the engine through the center's type: a Baidu LatLng
 * selects kind 0 and a Tencent LatLng selects kind 1. The center is kept as a Parcelable until
 * invoke casts it back. The Baidu path returns an AreaPopupContent, whose circle
 * OverlayPropertySetter later moves or recolours, and the Tencent path returns a CircleRemover.
 */
package app.map.compose

import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import map.MapNodeApplier
import app.map2.CircleRemover
import com.baidu.mapapi.map.Circle
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions as TencentCircleOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng as TencentLatLng

internal class CircleOverlayCreator private constructor(
    private val kind: Int,
    private val mapHolder: MapNodeApplier?,
    private val center: Parcelable,
    private val fillColor: Color,
    private val radius: Double,
    private val strokeWidth: Float,
    private val strokeColor: Color
) : () -> Any {

    constructor(
        mapHolder: MapNodeApplier?,
        center: LatLng,
        fillColor: Color,
        radius: Double,
        strokeWidth: Float,
        strokeColor: Color
    ) : this(0, mapHolder, center, fillColor, radius, strokeWidth, strokeColor)

    /**
     * Takes strokeColor before strokeWidth, the reverse of the Baidu constructor, so callers must
     * match this order.
     */
    constructor(
        mapHolder: MapNodeApplier?,
        center: TencentLatLng,
        fillColor: Color,
        radius: Double,
        strokeColor: Color,
        strokeWidth: Float
    ) : this(1, mapHolder, center, fillColor, radius, strokeWidth, strokeColor)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Baidu takes whole numbers, so a radius of 150.7 becomes 150 and a stroke width
                // of 2.9 becomes 2.
                val circle = mapHolder?.baiduMapView
                    ?.map?.addOverlay(
                        CircleOptions()
                            .center(center as LatLng)
                            .fillColor(fillColor.toArgb())
                            .radius(radius.toInt())
                            .stroke(
                                Stroke(strokeWidth.toInt(), strokeColor.toArgb())
                            )
                    ) as? Circle
                // A null map holder, map view or map, or an overlay that is not a Circle, ends
                // here in an IllegalStateException.
                return AreaPopupContent(checkNotNull(circle) { "Error adding circle" })
            }
            else -> {
                val circle = mapHolder?.mapView
                    ?.map?.addCircle(
                        TencentCircleOptions()
                            .center(center as TencentLatLng)
                            .fillColor(fillColor.toArgb())
                            .radius(radius)
                            .strokeColor(strokeColor.toArgb())
                            .strokeWidth(strokeWidth)
                    )
                return CircleRemover(checkNotNull(circle) { "Error adding circle" })
            }
        }
    }
}
