package io

import android.content.Context
import android.net.Uri
import app.galvevel.Tile
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.Deflater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tilemath.getBitCount

object FileUtils {
    /** Runs [block] on the IO dispatcher and hands back its result. */
    suspend fun <T> withIo(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

    /**
     * Text of the asset at [path], or null when it cannot be read.
     */
    fun readAssetText(context: Context, path: String): String? =
        runCatching { context.assets.open(path).bufferedReader().use { it.readText() } }.getOrNull()

    /**
     * Text of [file], or null when it is missing or unreadable.
     */
    fun readTextOrNull(file: File): String? = runCatching { file.readText() }.getOrNull()

    /** The whole content of [file]; throws when it cannot be read. */
    fun readBytes(file: File): ByteArray = file.readBytes()

    /**
     * Drops the blocks with no lit pixel, so an all-dark tile ends with no blocks.
     */
    fun prepareTile(tile: Tile) {
        tile.blocks.entries.removeIf { getBitCount(it.value) == 0 }
    }

    /** [data] deflated (zlib), as tile files store their content. */
    fun encode(data: ByteArray): ByteArray {
        val deflater = Deflater()
        deflater.setInput(data)
        deflater.finish()
        val out = ByteArrayOutputStream()
        val chunk = ByteArray(8192)
        while (!deflater.finished()) {
            out.write(chunk, 0, deflater.deflate(chunk))
        }
        deflater.end()
        return out.toByteArray()
    }

    /**
     * The tile's stored form, read back by TileLoader.loadTile: a 128×128 table of 2-byte
     * little-endian block numbers (1-based, 0 = no block, row-major), then each block's 512 bitmap
     * bytes and 3 region bytes, all deflated.
     */
    fun toBytes(tile: Tile): ByteArray {
        val blocks = tile.blocks.values.sortedBy { it.row * 128 + it.column }
        val buffer = ByteArray(32768 + 515 * blocks.size)
        blocks.forEachIndexed { i, block ->
            val index = (block.row * 128 + block.column) * 2
            val number = i + 1
            buffer[index] = (number and 0xFF).toByte()
            buffer[index + 1] = (number shr 8 and 0xFF).toByte()
            block.bitmap.copyInto(buffer, 32768 + 515 * i, 0, 512)
            block.extraData.copyInto(buffer, 32768 + 515 * i + 512, 0, 3)
        }
        return encode(buffer)
    }

    /**
     * Bytes of the document at [uri], or null when it cannot be opened or read.
     */
    fun readBytesFromUri(context: Context, uri: Uri): ByteArray? =
        runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()
}
