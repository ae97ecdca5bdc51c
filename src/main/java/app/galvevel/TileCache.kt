/*
 * Extends LinkedHashMap so each insertion may evict the eldest entry, which is the least recently
 * used one only when accessOrder is true; before eviction, a dirty tile is serialized with
 * FileUtils and written to the "tile" MMKV store under its filename.
 */
package app.galvevel

import com.tencent.mmkv.MMKV
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import io.FileUtils

class TileCache(
    initialCapacity: Int,
    loadFactor: Float,
    accessOrder: Boolean
) : LinkedHashMap<Pair<Int, Int>, Tile>(initialCapacity, loadFactor, accessOrder) {
    // Keeps at most 128 tiles; a dirty tile is saved before it is evicted
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Pair<Int, Int>, Tile>): Boolean {
        if (size <= 128) {
            return false
        }
        val key: Pair<Int, Int> = eldest.key
        // Removing the key both tests and clears its dirty mark, so the tile is written once.
        if (FogTileCache.dirtyTileKeys.remove(key)) {
            val tile = eldest.value
            val bytes: ByteArray = FileUtils.toBytes(tile)
            val mmkvWithID = MMKV.mmkvWithID("tile")
            val filename: String = tile.filename
            mmkvWithID.encode(filename, bytes)
            AppLogger.logError("tile", "LRU evict dirty tile: " + filename)
        }
        return true
    }
}
