/*
 * Writes the color captured at construction onto an existing overlay wrapper, and the Color passed
 * as the second argument is not read. Kinds 0 to 2 target Baidu wrappers and kinds 3 upward target
 * the Tencent PolylineRemover and PolygonRemover, so any kind above 4 sets the Tencent fill.
 */
package app.map.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.map2.PolygonRemover
import app.map2.PolylineRemover
import com.baidu.mapapi.map.Stroke

class ColorPropertySetter(
    private val color: Color,
    private val kind: Int
) : (Any, Color) -> Unit {

    override fun invoke(p0: Any, p1: Color) {
        when (kind) {
            0 -> {
                (p0 as BaiduPolylineWrapper).polyline.setColor(
                    color.toArgb()
                )
            }
            // Replaces the whole outline, so the Baidu polygon's stroke width is reset to 2 on
            // every color change.
            1 -> {
                (p0 as AreaRecompose).polygon.setStroke(
                    Stroke(2, color.toArgb()),
                )
            }
            2 -> {
                (p0 as AreaRecompose).polygon.setFillColor(
                    color.toArgb()
                )
            }
            3 -> {
                (p0 as PolylineRemover).polyline.setColor(
                    color.toArgb()
                )
            }
            4 -> {
                (p0 as PolygonRemover).polygon.setStrokeColor(
                    color.toArgb()
                )
            }
            else -> {
                (p0 as PolygonRemover).polygon.setFillColor(
                    color.toArgb()
                )
            }
        }
    }
}
