package app.util

object KeyUtils {
    /**
     * Key of the block at column [x], row [y] of a tile's 128×128 grid: its row-major index, the
     * same order as the tile file's block table.
     */
    fun blockKey(x: Int, y: Int): Long = (y * 128 + x).toLong()
}
