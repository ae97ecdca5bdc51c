/*
 * Shared setters that push one property value onto a Baidu overlay wrapper, picked by kind.
 */
package app.map.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.baidu.mapapi.model.LatLng

class OverlayPropertySetter(private val kind: Int) : (Any, Any?) -> Unit {

    override fun invoke(p0: Any, p1: Any?) {
        when (kind) {
            // Kinds 0 and 1 expect the AreaPopupContent that CircleOverlayCreator returns for
            // Baidu, and a wrong wrapper or value type throws ClassCastException.
            0 -> {
                (p0 as AreaPopupContent).circle.setCenter(p1 as LatLng)
            }
            1 -> {
                (p0 as AreaPopupContent).circle.setFillColor((p1 as Color).toArgb())
            }
            else -> {
                (p0 as AreaPopupRecompose).marker.setPosition(p1 as LatLng)
            }
        }
    }

    companion object {
        val CENTER: OverlayPropertySetter = OverlayPropertySetter(0)
        val FILL_COLOR: OverlayPropertySetter = OverlayPropertySetter(1)
        val POSITION: OverlayPropertySetter = OverlayPropertySetter(2)
    }
}
