package app.galvevel

import app.util.KeyUtils
import app.utils.Utils
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.Inflater

object TileLoader{
    // 索引區之後最多可定位的數據量：block 序號最大為 0x7FFF
    private const val MAX_TILE_BYTES = 32768 + 515 * 0x7FFF

    fun createEmptyTile(x: Int, y: Int): Tile {
        // Example: x 3, y 2 gives 1027. The name is 4 hex chars of the MD5, one letter per digit,
        // then the last two letters of a second mapping ('e', the letter for 0, pads a one-digit
        // index); loadTile strips the 4-char prefix and 2-char suffix.
        val offset = 512 * y + x
        val offsetolz = offset.toString()
            .map { it - '0' }
            .map { c -> "olhwjsktri"[c] }
            .joinToString("")
        val p = Utils.md5Hex(offset.toString())
            .substring(0, 4)
        val zw = offset.toString()
            .map { it - '0' }
            .map { c -> "eizxdwknmo"[c] }
            .joinToString("")
        val k = zw.takeLast(2).padStart(2, 'e')
        val tilename = p + offsetolz + k

        AppLogger.logError(
            "tile",
            "Creating emptytile. id: $offset, x: $x, y: $y | $tilename"
        )
        val blocks = ConcurrentHashMap<Long, TileBlock>()
        return Tile(tilename, offset, x, y, blocks)
    }

    /**
     * The tile index (512 * y + x) spelled in a tile file name; an unreadable name gives 0.
     */
    fun convertStringToIndex(filename: String): Int {
        val offsetString =
            if (filename.endsWith(".tile"))
                filename.dropLast(5) else filename
        val offsetHash = offsetString
            .drop(4).dropLast(2)
        return offsetHash.map {
            ch -> TileCharTable.charIds [ch]
        }.joinToString("")
            .toIntOrNull() ?: 0
    }

    fun loadTile(filename: String, data: ByteArray): Tile {
        val offset = convertStringToIndex(filename)

        val x = offset % 512
        val y = (offset / 512)
        AppLogger.logError("tile", "loading tile: $filename | id: $offset. x: $x, y: $y")
        val map = ConcurrentHashMap<Long, TileBlock>()
        val buffer = runCatching {
            val buf = ByteArray(8192)
            ByteArrayOutputStream().use {
                out ->
                val inf = Inflater()
                try {
                    inf.setInput(data)
                    var bytesRead = -1
                    // Stops when inflate returns 0. The minOf trims the last chunk so output never
                    // passes MAX_TILE_BYTES.
                    while (bytesRead != 0) {
                        bytesRead = inf.inflate(buf)
                        out.write(buf, 0, minOf(bytesRead, MAX_TILE_BYTES - out.size()))
                        if (out.size() >= MAX_TILE_BYTES) break
                    }
                } finally {
                    inf.end()
                }
                out.toByteArray()
            }
        }.getOrNull() ?: ByteArray(0)
        // 前 32768 字節為 128×128 個 2 字節的 block 序號（0 表示空），其後每個 block 佔 515 字節
        for (i in 0..<minOf(32768, buffer.size - 1) step 2){
            val b = (buffer[i+1].toInt()
                shl 8) or (buffer[i].toInt() and 0xFF)
            val j = i / 2
            val v_x = j % 128
            val v_y = j / 128
            if (b > 0){
                val g = b-1
                // Block numbers are 1-based: b 1 starts at 32768 and b 2 at 33283.
                val idx = 32768 + 515 * g
                // A block cut short by truncated data is skipped.
                if (idx + 515 > buffer.size) continue
                val bytemap = buffer.copyOfRange(idx, idx + 512)
                val runmap = buffer.copyOfRange(idx + 512, idx + 515)
                val block = TileBlock(v_x, v_y, bytemap, runmap)
                map.put(KeyUtils.blockKey(v_x, v_y), block)
            }
        }
        return Tile(filename, offset, x, y, map)
    }
}
