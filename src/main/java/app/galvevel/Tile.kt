package app.galvevel

import java.util.concurrent.ConcurrentHashMap

class Tile(
    val filename: String,
    val tileId: Int,
    val x: Int,
    val y: Int,
    val blocks: ConcurrentHashMap<Long, TileBlock>
) {
    /**
     * Empty; it only provides a Tile.Companion receiver for extensions.
     */
    companion object {}

    override fun toString(): String {
        val len = blocks.size
        return "tile($tileId, $x, $y, $len)"
    }
}
