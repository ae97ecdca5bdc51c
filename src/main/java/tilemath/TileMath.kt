package tilemath

import app.galvevel.TileBlock

/*
 * Fog tile math: bit counts and weights of a 64×64 px TileBlock, and conversions between
 * positions and the zoom-22 pixel grid (8192-px tiles, 512 per row).
 */

/**
 * Computes once per TileBlock from the first lat/lng passed; later calls return the stored
 * value whatever coordinates they give.
 */
fun cachedCosSquared(lat: Int, lng: Int, s: TileBlock): Double {
    // A value within 1e-6 of zero counts as "not cached", so near a pole the result stays
    // tiny and is recomputed on every call.
    if (Math.abs(s.lastUsed) <= 1.0E-6) {
        val lat1 = tileToLatLng(lat, lng, s.column, s.row)[0]
        // Converts the latitude from degrees to radians before taking the cosine.
        val cosLat = Math.cos(lat1 * 3.141592653589793 / 180) * 9.554628610610962 / 1000.0
        s.lastUsed = cosLat * cosLat
    }
    return s.lastUsed
}

/**
 * Fills slot (the block's cached bit count) once; a negative value means "not counted yet", and
 * nothing here resets it, so code that changes bits must set the cache negative again.
 */
fun countBits(s: TileBlock) {
    if (s.slot >= 0) {
        return
    }
    var total = 0
    for (b in s.bitmap) {
        // The 0xFF mask stops sign extension: byte 0x81 counts 2 bits, but as a
        // sign-extended int it would count 26.
        val i3 = b.toInt() and 0xFF
        total += Integer.bitCount(i3)
    }
    s.slot = total
}

/**
 * Reads the bit at column x, row y; columns run 0..63, and a larger x spills into the next
 * row (x 64, y 0 reads the same bit as x 0, y 1).
 */
fun getBit(x: Int, y: Int, s: TileBlock): Boolean {
    // each row holds 8 bytes, the most significant bit comes first
    val offset = y * 8 + x / 8
    // For x 10, y 2 this reads byte 17 with mask 0x20.
    return ((1 shl (7 - x % 8)) and s.bitmap[offset].toInt()) != 0
}

fun getBitCount(b: TileBlock): Int {
    countBits(b)
    return b.slot
}

/**
 * Converts a tile position plus pixel offset (128 pixels per tile) to [latitude, longitude].
 */
fun tileToLatLng(tileX: Int, tileY: Int, pixelX: Int, pixelY: Int): DoubleArray {
    val worldSize = 65536.0
    val latitude =
        Math.atan(Math.sinh(Math.PI - ((tileY shl 7).toDouble() + pixelY) * (2 * Math.PI) / worldSize)) * 180 / Math.PI
    val longitude = ((tileX shl 7).toDouble() + pixelX) * 360.0 / worldSize - 180.0
    return doubleArrayOf(latitude, longitude)
}

/**
 * Web Mercator tile indices [x, y] for the given position and zoom, clamped to the grid.
 */
fun latLngToTile(latitude: Double, longitude: Double, zoom: Int): IntArray {
    val tile = IntArray(2)
    val tileCount = 1 shl zoom
    val sin = Math.min(Math.max(Math.sin(latitude * Math.PI / 180), -0.9999), 0.9999)
    val scale = tileCount.toDouble()
    val x = Math.max(((longitude / 360 + 0.5) * scale).toInt(), 0)
    val maxIndex = tileCount - 1
    tile[0] = Math.min(x, maxIndex)
    val one = 1.0
    tile[1] = Math.min(
        Math.max(((0.5 - Math.log((one + sin) / (one - sin)) / (4 * Math.PI)) * scale).toInt(), 0),
        maxIndex
    )
    return tile
}
