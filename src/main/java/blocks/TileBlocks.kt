package blocks

import app.galvevel.TileBlock

/*
 * A TileBlock's three extra bytes hold its region state as 0xRRGGBB (see RegionInfoProvider).
 */

/**
 * Packs the first three bytes as 0xRRGGBB; the 0xFF masks keep negative bytes from filling
 * the high bits. Bytes 0x12, 0x34, 0x56 give 0x123456.
 */
fun TileBlock.toRgbInt(): Int {
    return ((extraData[0].toInt() and 0xFF) shl 16) or ((extraData[1].toInt() and 0xFF) shl 8) or (extraData[2].toInt() and 0xFF)
}

/**
 * Equivalent to toRgbInt() == 0.
 */
fun TileBlock.isAllZero(): Boolean {
    return extraData[0].toInt() == 0 && extraData[1].toInt() == 0 && extraData[2].toInt() == 0
}

/**
 * Inverse of toRgbInt: keeps only the low 24 bits, so any alpha byte in value is dropped.
 */
fun TileBlock.setRgbInt(value: Int) {
    extraData[0] = (value shr 16 and 0xFF).toByte()
    extraData[1] = (value shr 8 and 0xFF).toByte()
    extraData[2] = (value and 0xFF).toByte()
}
