/*
 * Replaces an overlay's vertices with the list captured at construction, and the list passed as
 * the second argument is not read.
 */
package app.map.compose

import app.map2.PolygonRemover
import app.map2.PolylineRemover
import com.baidu.mapapi.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLng as TencentLatLng

class PointsPropertySetter(
    private val points: ArrayList<*>,
    private val kind: Int
) : (Any, List<*>) -> Unit {

    /**
     * The casts to a LatLng list are unchecked, so element types are not verified here. Kinds 0
     * and 1 take Baidu LatLng, and kinds 2 and above take Tencent LatLng.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any, p1: List<*>) {
        when (kind) {
            0 -> return (p0 as BaiduPolylineWrapper).polyline.setPoints(
                points as List<LatLng>,
            )
            1 -> return (p0 as AreaRecompose).polygon.setPoints(
                points as List<LatLng>,
            )
            2 -> return (p0 as PolylineRemover).polyline.setPoints(
                points as List<TencentLatLng>,
            )
            else -> return (p0 as PolygonRemover).polygon.setPoints(
                points as List<TencentLatLng>,
            )
        }
    }
}
