/*
 * Maps a latitude and longitude to a row-major cell index in a columns-by-rows grid. The grid
 * covers the rectangle minX..maxX by minY..maxY of a normalized map space built from zoom-12 tile
 * coordinates.
 */
package app.dranedex

import tilemath.latLngToTile
import kotlin.math.floor

class TileGrid(
    val columns: Int,
    val rows: Int,
    val minX: Double,
    val maxX: Double,
    val minY: Double,
    val maxY: Double,
    val dots: List<String>
) {
    // Maps the position into the grid's normalized space and returns the cell index, or -1 when outside.
    fun tileIndexAt(lat: Double, lng: Double): Int {
        val gridX = latLngToTile(0.0, lng, 12)[0].toDouble() / 4096 - 0.428169014084507
        // Negative positions wrap into the 0..1 range, so -0.1 becomes 0.9.
        val x = if (gridX < 0.0) gridX + 1.0 else gridX
        val topY = latLngToTile(90.0, -180.0, 12)[1]
        val bottomY = latLngToTile(-90.0, 180.0, 12)[1]
        // gridY is the fraction of the way from the top tile row to the bottom tile row, shifted
        // by a fixed offset.
        val gridY = (latLngToTile(lat, 0.0, 12)[1] - topY).toDouble() / (bottomY - topY) + 0.09
        // For example, with minX 0, maxX 1 and 10 columns, x 0.37 gives floor(3.7) = 3.
        val colIndex = floor((x - minX) / (maxX - minX) * columns).toInt()
        val rowIndex = floor((gridY - minY) / (maxY - minY) * rows).toInt()
        if (colIndex !in 0..<columns || rowIndex !in 0..<rows) {
            return -1
        }
        // Row 2, column 3 in a 10-column grid gives 2 * 10 + 3 = 23.
        return rowIndex * columns + colIndex
    }
}
