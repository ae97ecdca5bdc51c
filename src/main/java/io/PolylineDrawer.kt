package io

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.mapbox.geojson.Point
import map.LocalVrMapState

/** Lines on the map of the current [LocalVrMapState]. */
object PolylineDrawer {
    /**
     * Hands the line through [points] to the current map in [lineColor] (ARGB, its alpha scaled
     * by [opacity]) and [lineWidth], and takes it off when this leaves composition or a value
     * changes. [fillColor] is not drawn: a line has no inside.
     */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun drawPolyline(points: List<Point>, lineColor: Long, lineWidth: Float, fillColor: Long, opacity: Float) {
        val state = LocalVrMapState.current
        // Keyed on ready too, so a line composed before the map was bound is drawn once it is.
        DisposableEffect(state, state.ready.value, points, lineColor, lineWidth, opacity) {
            val color = Color(lineColor.toInt()).let { it.copy(alpha = it.alpha * opacity) }.toArgb()
            val line = points.map { doubleArrayOf(it.latitude(), it.longitude()) }
            val handle = state.owner.addPolyline(line, color, lineWidth)
            onDispose { handle?.remove() }
        }
    }
}
