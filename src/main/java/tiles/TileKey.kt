package tiles

/**
 * One entry of the Fog Machine zip: tile position [x], [y] at zoom [z], and the entry kind ('*'
 * tile, '#' block table, '~' merged lower zoom level), which tileName spells into the name.
 */
data class TileKey(val x: Int, val y: Int, val z: Int, val kind: Char)
