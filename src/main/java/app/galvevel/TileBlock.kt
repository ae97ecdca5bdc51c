/*
 * Holds one block's column, row, a 512-byte bitmap and 3 extra bytes by default, plus mutable
 * lastUsed and slot; toString shows the getBitCount result.
 */
package app.galvevel

import tilemath.getBitCount

class TileBlock(
    @JvmField val column: Int,
    @JvmField val row: Int,
    @JvmField val bitmap: ByteArray = ByteArray(512),
    @JvmField val extraData: ByteArray = ByteArray(3)
) {
    @JvmField
    var lastUsed: Double = 0.0
    @JvmField
    var slot: Int = -1

    override fun toString(): String {
        val bitCount: Int = getBitCount(this)
        return "block(" + column + ", " + row + ", " + bitCount + ")"
    }

    companion object
}
