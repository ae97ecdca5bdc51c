/*
 * Holds one tile's file name, numeric id, x/y position and a concurrent block map; toString shows
 * the id, the position and the block count.
 */
package app.galvevel

import java.util.concurrent.ConcurrentHashMap

class Tile(
    val filename: String,
    val tileId: Int,
    val x: Int,
    val y: Int,
    val blocks: ConcurrentHashMap<Long, TileBlock>
) {
    companion object {
        /** Reads and creates tiles. */
        val loader: TileLoader get() = TileLoader
    }

    override fun toString(): String {
        val len = blocks.size
        return "tile($tileId, $x, $y, $len)"
    }
}
