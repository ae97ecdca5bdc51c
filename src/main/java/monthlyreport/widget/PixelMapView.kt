/*
 * Draws footprints as dots on a tile grid. The grid is loaded for China or the world, the points
 * are turned into tile indices once per grid and point list, and one circle is drawn for each land
 * or visited cell.
 */
package monthlyreport.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import app.diagnostics.DiagnosticsUtils

/**
 * The month's footprints on a dot map of China ([isChina]) or of the world: land cells are faint
 * dots, cells holding one of [points] (latitude, longitude) are full and larger.
 */
@Composable
fun drawPixelMap(points: List<Pair<Double, Double>>, isChina: Boolean, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The grid is reloaded only when isChina changes. When loading gives null, the composable
    // returns and draws nothing.
    val grid = remember(isChina) { DiagnosticsUtils.loadTileGrid(context, isChina) } ?: return
    val visited = remember(grid, points) {
        // Negative indices are dropped. Using a set means several points in one cell mark it once.
        points.map { grid.tileIndexAt(it.first, it.second) }.filter { it >= 0 }.toSet()
    }
    val color = MaterialTheme.colorScheme.primary
    // The aspect ratio follows the grid shape: 100 columns by 50 rows gives 2:1, so cells stay
    // square.
    Canvas(modifier.fillMaxWidth().aspectRatio(grid.columns.toFloat() / grid.rows)) {
        val cell = minOf(size.width / grid.columns, size.height / grid.rows)
        val radius = cell * 0.32f
        for (row in 0 until grid.rows) {
            for (col in 0 until grid.columns) {
                // Cells are matched by row-major index: row 2, column 5 of a 100-column grid is
                // 205.
                val isVisited = row * grid.columns + col in visited
                // A visited cell is drawn even where dots has no '1'.
                if (isVisited || grid.dots[row][col] == '1') {
                    // A visited dot is opaque with radius 0.416 cell. Other dots have alpha 0.35
                    // and radius 0.32 cell.
                    drawCircle(
                        color = color.copy(alpha = if (isVisited) 1f else 0.35f),
                        radius = if (isVisited) radius * 1.3f else radius,
                        center = Offset((col + 0.5f) * cell, (row + 0.5f) * cell),
                    )
                }
            }
        }
    }
}
