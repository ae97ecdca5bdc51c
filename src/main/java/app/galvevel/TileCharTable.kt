package app.galvevel

/**
 * Tile file names spell the tile index with one letter per decimal digit ("olhwjsktri" for 0-9,
 * see TileLoader.createEmptyTile); charIds maps each letter back to its digit.
 */
object TileCharTable {
    val charIds: Map<Char, Int> = "olhwjsktri".withIndex().associate { (digit, ch) -> ch to digit }
}
