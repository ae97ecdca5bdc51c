package tiles

/** An exported tile's place: x, y at zoom z, and the entry kind ('*', '#' or '~'). */
data class TileKey(val x: Int, val y: Int, val z: Int, val kind: Char)
