/*
 * A two-argument setter whose behaviour is fixed by kind. Kind 0 sets a circle's center, kind 1
 * sets its fill colour as an ARGB int, and any other kind sets a marker's position. The casts
 * throw if the owner or value has the wrong type. The companion object holds one shared instance
 * for each kind.
 */
package app.map2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

class PropertySetter(
    val kind: Int
) : (Any, Any) -> Unit {
    override fun invoke(owner: Any, value: Any) {
        when (kind) {
            0 -> (owner as CircleRemover).circle.center = value as LatLng
            1 -> (owner as CircleRemover).circle.fillColor = (value as Color).toArgb()
            else -> (owner as MarkerRemover).marker.position = value as LatLng
        }
    }

    companion object {
        val centerSetter = PropertySetter(0)
        val fillColorSetter = PropertySetter(1)
        val positionSetter = PropertySetter(2)
    }
}
