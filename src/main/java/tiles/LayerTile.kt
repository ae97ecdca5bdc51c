package tiles

/** One layer tile with its assembled 128x128 block grid. */
data class LayerTile(
    val x: Int,
    val y: Int,
    val z: Int,
    val blocks: Array<ByteArray?>
)
