/*
 * Holds a fixed set of polyline points and style values as a composable lambda, so calling it
 * inside composition draws them through PolylineDrawer.
 */
package app.map

import androidx.compose.runtime.Composable
import com.mapbox.geojson.Point
import io.PolylineDrawer

class PolylineComposable(
    private val points: List<Point>,
    private val lineColor: Long,
    private val lineWidth: Float,
    private val fillColor: Long,
    private val opacity: Float
) : @Composable() () -> Unit {

    /**
     * The values are passed through unchanged, including the colours stored as Long.
     */
    @Composable
    override fun invoke() = PolylineDrawer.drawPolyline(
        points = points,
        lineColor = lineColor,
        lineWidth = lineWidth,
        fillColor = fillColor,
        opacity = opacity
    )
}
