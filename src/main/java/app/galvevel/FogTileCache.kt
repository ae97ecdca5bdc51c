/*
 * Tracks revealed level-22 pixels as one bit each in 64×64 blocks grouped into 8192×8192 tiles,
 * kept in tileCache and stored in the MMKV store "tile" under each tile's filename.
 * countRevealedSteps interpolates pixels between consecutive points and hands each to revealPoint,
 * which sets the bit, adds the tile to dirtyTileKeys, fills in the block's region colour and,
 * outside imports, logs a per-day count and posts area, region and badge updates. saveTilesToDisk
 * later writes dirty tiles. tileIdByKey lists the known tiles that loadAllTiles and
 * sumWeightByRegion walk, and every access to tileCache here is made under cacheLock.
 */
package app.galvevel

import app.badge2.RevealedAreaTask
import app.badge2.RevealedRegionTask
import app.badge2.UserBadgeManager
import app.util.AppUtils
import app.util.KeyUtils
import app.utils.MainThreadGuard
import app.utils.Utils
import com.tencent.mmkv.MMKV
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.dalvoro.voyagerevealedandroid.region.GeoLocationResolver
import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import com.dalvoro.voyagerevealedandroid.region.RegionInfoProvider
import badges.BadgeManager
import blocks.isAllZero
import blocks.setRgbInt
import blocks.toRgbInt
import io.FileUtils
import java.util.Collections
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import location.LocationPoint
import location.LocationTracker
import model.ImportType
import tilemath.cachedCosSquared
import tilemath.countBits
import tilemath.getBit
import tilemath.getBitCount
import tilemath.latLngToTile
import tilemath.tileToLatLng

/**
 * Manages Tile objects using an LRU memory cache + MMKV disk persistence.
 *
 * Tile : 8192×8192 px
 * TileBlock : 64×64 px
 */
object FogTileCache {

    /**
     * Maps (tileX, tileY) to the MMKV key of that tile; entries are added by getTileOrLoad, and
     * only tiles listed here are visited by loadAllTiles.
     */
    val tileIdByKey = ConcurrentHashMap<Pair<Int, Int>, String>()

    // LRU memory cache: tileKey → Tile
    val tileCache = TileCache(16, 0.75f, true)

    /**
     * Guards tileCache; MMKV loads run outside this lock, so callers recheck the cache after
     * loading and keep whichever tile was cached first.
     */
    val cacheLock = Any()
    /**
     * Keys of tiles changed since their last successful save, added by revealPoint and
     * importFromTile and drained by saveTilesToDisk; the concurrent backing map lets reveals add
     * keys while a save iterates a copy.
     */
    val dirtyTileKeys: MutableSet<Pair<Int, Int>> = Collections.newSetFromMap(ConcurrentHashMap())
    val scratchBuffer = ThreadLocal<LongArray?>()

    /**
     * Sums, per key chosen by selector, each block's revealed pixel count times its
     * cachedCosSquared factor across every known tile; null or empty keys are skipped and keys
     * keep first-seen order. A block with 100 set bits and factor 0.5 adds 50.0 to its key.
     */
    fun sumWeightByRegion(selector: (RegionInfo) -> String?): LinkedHashMap<String?, Double> {
        val results: LinkedHashMap<String?, Double>  = LinkedHashMap()
        for (tile in loadAllTiles()) {
            for (block in tile.blocks.values) {
                val regionInfo = RegionInfoProvider.decodeRegion(block.toRgbInt())
                val key = selector.invoke(regionInfo)
                if (!key.isNullOrEmpty()) {
                    val existing = results[key] ?: 0.0
                    results[key] = existing + (getBitCount(block).toDouble() * cachedCosSquared(
                        tile.x,
                        tile.y,
                        block
                    ))
                }
            }
        }
        return results
    }

    /**
     * Resolve and store the region state for a block if its RGB bytes are all zero.
     */
    private fun resolveRegionState(tileX: Int, tileY: Int, block: TileBlock) {
        // Blocks that already carry a region colour are left untouched.
        if (!block.isAllZero()) return
        val coords =
            tileToLatLng(tileX, tileY, block.column, block.row)
        val (longitude, latitude) = coords[0] to coords[1]
        val state = GeoLocationResolver.requestRegionState(longitude, latitude)
        // A null result is replaced by 0x800000, which leaves the block non-zero so later calls
        // skip the lookup.
        block.setRgbInt(state ?: 0x800000)
    }

    /**
     * Get All Tiles
     */
    fun loadAllTiles(): ArrayList<Tile> {
        // Tiles decoded from disk here are returned but not added to tileCache, so each call
        // decodes them again.
        val mmkv = MMKV.mmkvWithID("tile")
        val entries = tileIdByKey.entries
        val tiles = ArrayList<Tile>()
        for (entry in entries) {
            val tileKey = entry.key
            val tileId = entry.value
            var tile: Tile?
            synchronized(cacheLock) {
                tile = tileCache[tileKey]
            }
            if (tile == null) {
                val data = mmkv.decodeBytes(tileId)
                // An id whose stored bytes are missing is logged and left out of the result rather
                // than replaced by an empty tile.
                if (data == null) {
                    AppLogger.logInfo(
                        "tile",
                        "getAllTiles: tile data missing for $tileId, skipped"
                    )
                    tile = null
                } else {
                    tile =
                        Tile.loader.loadTile(
                            tileId,
                            data
                        )
                }
            }
            tile?.let { tiles.add(it) }
        }
        return tiles
    }

    /**
     * Get the Tile info for the given tile coordinates.
     * Checks cache -> disk -> creates new tile if not found.
     */
    fun getTileOrLoad(tileX: Int, tileY: Int): Tile {
        val tileKey = tileX to tileY

        // Check memory cache
        synchronized(cacheLock) {
            tileCache[tileKey]
        }?.let { return it }

        // Try loading from disk
        val tileId = tileIdByKey[tileKey]
        val tileData = if (tileId != null) {
            MMKV.mmkvWithID("tile").decodeBytes(tileId)
        } else {
            null
        }

        // Load
        val tileInfo = if (tileId != null && tileData != null) {
            Tile.loader.loadTile(tileId, tileData)
        } else {
            Tile.loader.createEmptyTile(tileX, tileY)
        }

        // Another thread may have cached this key while this one was loading; its tile wins and
        // the one just built is dropped, so callers share one Tile per key.
        synchronized(cacheLock) {
            tileCache[tileKey]?.let { return it }
            tileCache.put(tileKey, tileInfo)
        }
        // Registers the filename so loadAllTiles and later disk loads find the tile; a newly
        // created tile gets its id here before it is ever saved.
        tileIdByKey.put(tileKey, tileInfo.filename)
        return tileInfo
    }

    /**
     * Like getTileOrLoad but returns null when the tile has no registered id or no stored bytes
     * instead of creating one; a loaded tile is cached unless another thread cached one first.
     */
    fun getTileFromDisk(tileX: Int, tileY: Int): Tile? {
        val tileKey = tileX to tileY
        var tileInfo: Tile?
        synchronized(cacheLock) {
            tileInfo = tileCache[tileKey]
        }
        if (tileInfo != null) {
            return tileInfo
        }
        val tileId = tileIdByKey[tileKey] ?: return null
        val tileDataById = MMKV.mmkvWithID("tile").decodeBytes(tileId) ?: return null
        // load
        tileInfo =
            Tile.loader.loadTile(
                tileId,
                tileDataById
            )
        AppLogger.logDebug(
            "tile",
            "GalveVelManager getTile: $tileKey read from disk."
        )
        synchronized(cacheLock) {
            tileCache[tileKey]?.let { return it }
            tileCache.put(tileKey, tileInfo)
        }
        return tileInfo
    }

    /**
     * Each point is interpolated back to its predecessor, the first one revealed alone. Progress
     * goes out every max(1, total / 100) points as i + 1: for 250 points the interval is 2, so
     * callbacks get 1, 3, …, 249.
     */
    fun importPoints(pointList: List<DoubleArray>, importType: ImportType, onProgress: ((Int) -> Unit)) {
        val points = pointList.map { LocationPoint(it[0], it[1], 0.0, 0.0, 0L, 56) }
        val total: Int = points.size
        val interval =
            maxOf(1, total / 100) // Report progress at most 100 times
        for (i in 0..<total) {
            val prevPoint = points.getOrNull(i - 1)
            countRevealedSteps(points[i], prevPoint, importType)
            if (i % interval == 0) {
                onProgress.invoke(i + 1)
            }
        }
    }

    /**
     * Merges an imported tile into the local one so pixels revealed in either stay revealed, then
     * marks the tile dirty for the next save.
     */
    fun importFromTile(tileData: Tile, forceReset: Boolean) {
        val tileKey = tileData.x to tileData.y

        val localTile = getTileOrLoad(tileData.x, tileData.y)

        for ((blockKey, block) in tileData.blocks.entries) {
            val genericPoint = KeyUtils.blockKey(block.column, block.row)
            val localBlock = localTile.blocks[genericPoint] ?: TileBlock(block.column, block.row)
            localBlock.slot = -1
            // The 512 bytes hold the 64×64 block at one bit per pixel, eight bytes per row; OR
            // keeps every bit set on either side.
            for (i in 0..511) {
                localBlock.bitmap[i] = (localBlock.bitmap[i].toInt() or block.bitmap[i].toInt()).toByte()
            }
            // The incoming colour is copied only when forceReset is off, the local block has no
            // colour and the incoming one has; otherwise resolveRegionState runs, which looks a
            // region up only if the local block is still all zero.
            if (forceReset || !localBlock.isAllZero() || block.isAllZero()) {
                resolveRegionState(tileData.x, tileData.y, localBlock)
            } else {
                localBlock.setRgbInt(block.toRgbInt())
            }
            localTile.blocks.put(blockKey, localBlock)
        }

        // The merged tile must be in tileCache because saveTilesToDisk skips keys it cannot find
        // there.
        synchronized(cacheLock) {
            tileCache.put(tileKey, localTile)
        }
        dirtyTileKeys.add(tileKey)
        AppLogger.logDebug(
            "tile",
            "importFromTile finish. tileInfo: ${tileData.x}, ${tileData.y} ${tileData.filename}. tile block size: ${localTile.blocks.size}"
        )
    }

    /**
     * Count how many pixels are revealed during the interpolation between prevPoint and point.
     */
    fun countRevealedSteps(point: LocationPoint, prevPoint: LocationPoint?, importType: ImportType?): Int {
        // Default cap on interpolated pixels; live tracking replaces it with a speed-based value
        // and imports with a per-type value.
        var totalMaxSteps = 10
        val precise = importType != null
        val coordinate = point.latitude
        // revealPoint splits these level-22 pixel coordinates into tiles with shr 13 and blocks
        // with shr 6.
        val coordinate1 = latLngToTile(coordinate, point.longitude, 22)
        // Without a previous point only the current pixel is revealed, returning 1 if it was new.
        if (prevPoint == null) {
            return if (revealPoint(
                    coordinate1[0],
                    coordinate1[1],
                    precise
                )
            ) 1 else 0
        }
        // Live tracking: speed capped at 100, times the larger of elapsed seconds and tracker
        // interval capped at 10, scaled by 1.5 and divided by a coefficient that falls with
        // latitude, clamped to 1..150. Speed 5, 3 s elapsed, tracker interval 5, latitude 45: 5 ×
        // 5 × 1.5 / 6.3 = 5.95, so 5 steps.
        if (importType == null) {
            val cosSquared = point.speed
            val safeSpeed = if (cosSquared > 100.0) 100.0 else cosSquared
            val elapsedSeconds = (point.timestamp - prevPoint.timestamp) / 1000
            val trackerIntervalSeconds = LocationTracker.currentIntervalSeconds()
            val effectiveIntervalSeconds =
                if (elapsedSeconds.toInt() >= trackerIntervalSeconds) elapsedSeconds.toInt() else trackerIntervalSeconds
            val effectiveIntervalSeconds2 = if (effectiveIntervalSeconds > 10) 10 else effectiveIntervalSeconds
            val displacementPerFrame = safeSpeed * effectiveIntervalSeconds2
            val absLatitude = abs(coordinate)
            val outdoorCoeff: Double = if (absLatitude <= 5.0) {
                10.0
            } else {
                if (absLatitude <= 20.0) {
                    9.0
                } else {
                    if (absLatitude <= 30.0) {
                        8.0
                    } else {
                        if (absLatitude <= 40.0) {
                            7.5
                        } else {
                            if (absLatitude <= 50.0) {
                                6.3
                            } else {
                                if (absLatitude <= 60.0) {
                                    5.0
                                } else {
                                    if (absLatitude <= 70.0) {
                                        3.4
                                    } else 2.0
                                }
                            }
                        }
                    }
                }
            }
            val outdoorMultiplier = 1.5
            var candidateSteps: Int = (displacementPerFrame * outdoorMultiplier / outdoorCoeff).toInt()
            if (candidateSteps < 1) {
                candidateSteps = 1
            }
            totalMaxSteps = if (candidateSteps > 150) 150 else candidateSteps
        } else {
            // Imports use a fixed cap per type; any other type gets 2.
            when (importType) {
                ImportType.GPX -> {
                    totalMaxSteps = 30
                }

                ImportType.KML -> {
                    totalMaxSteps = 1000
                }

                ImportType.LIFETIME_FOOTPRINTS -> {
                    totalMaxSteps = 10
                }

                ImportType.DRAW_TRACE -> {
                    totalMaxSteps = 500
                }

                else -> {
                    totalMaxSteps = 2
                }
            }
        }

        // Pixel of prevPoint; the walk runs from the current pixel toward it.
        val nextPointCoordinates = latLngToTile(
            prevPoint.latitude,
            prevPoint.longitude, 22
        )
        val alphanumericChars = Utils.alphanumericChars
        var lastContourCoordinate = coordinate1[0]
        var startY = coordinate1[1]
        var endX = nextPointCoordinates[0]
        var endY = nextPointCoordinates[1]
        val totalDx = endX - lastContourCoordinate
        val totalDy = endY - startY
        // The start pixel is listed first and the loops add it again on their first step; the
        // repeat finds the bit set and is not counted.
        val revealedPixels = arrayListOf(coordinate1)
        // A vertical walk is stepped along y on its own because the slope below would divide by
        // zero.
        if (lastContourCoordinate == endX) {
            var started = startY
            while (started != endY && totalMaxSteps > 0) {
                revealedPixels.add(intArrayOf(lastContourCoordinate, started))
                started += if (endY > startY) 1 else -1
                totalMaxSteps--
            }
        } else if (abs(totalDx) >= abs(totalDy)) {
            val slope = totalDy.toDouble() / totalDx
            val intercept = startY - lastContourCoordinate * slope
            var currentX = lastContourCoordinate
            while (currentX != endX && totalMaxSteps > 0) {
                val py = (slope * currentX + intercept).toInt()
                revealedPixels.add(intArrayOf(currentX, py))
                currentX += if (endX > lastContourCoordinate) 1 else -1
                totalMaxSteps--
            }
        } else {
            // Here |dy| > |dx| > 0, so slope is non-zero and dividing by it is defined.
            val slope = totalDy.toDouble() / totalDx
            val intercept = startY - lastContourCoordinate * slope
            var currentY = startY
            while (currentY != endY && totalMaxSteps > 0) {
                val px = ((currentY - intercept) / slope).toInt()
                revealedPixels.add(intArrayOf(px, currentY))
                currentY += if (endY > startY) 1 else -1
                totalMaxSteps--
            }
        }
        // The end pixel is added only if the cap was not used up, so a long gap leaves a partial
        // line starting at the current point.
        if (totalMaxSteps > 0) {
            revealedPixels.add(intArrayOf(endX, endY))
        }
        var newCount = 0
        for (px in revealedPixels) {
            val changed = revealPoint(px[0], px[1], importType != null)
            if (changed) newCount++
        }
        return newCount
    }

    /**
     * Evaluate and clear a specific pixel.
     *
     * During an import only the bitmap is updated; otherwise the reveal is logged and
     * area, region and badge updates are posted.
     *
     * Return true if revealed (cleared), false if it was already revealed.
     */
    fun revealPoint(px: Int, py: Int, isImport: Boolean): Boolean {
        // Tile is px / 8192, block is the remainder / 64 and the pixel within the block is px and
        // 63; px = 20000 gives tile 2, block 56, pixel 32.
        val tileX = px shr 13
        val tileY = py shr 13
        val tile = getTileOrLoad(tileX, tileY)
        val blockX = (px - (tileX shl 13)) shr 6
        val blockY = (py - (tileY shl 13)) shr 6
        val genericPoint = KeyUtils.blockKey(blockX, blockY)
        var block = tile.blocks[genericPoint]
        if (block == null) {
            val mutex = TileBlock(blockX, blockY)
            // putIfAbsent keeps a block another thread stored first, so both threads write into
            // the same object.
            val puted = tile.blocks.putIfAbsent(genericPoint, mutex)
            block = puted ?: mutex
        }

        val subX = px and 63
        val subY = py and 63
        // An already-set bit returns false without marking the tile dirty or posting any update.
        if (getBit(subX, subY, block)) {
            return false
        }
        dirtyTileKeys.add(
            tileX to tileY
        )
        // The region is resolved before the bit is set, so a block gets its colour on its first
        // reveal.
        resolveRegionState(tileX, tileY, block)
        // Bits run most significant first, eight per byte and eight bytes per row: subX = 10, subY
        // = 3 sets mask 0x20 in byte 25.
        val bytePos = subY * 8 + subX / 8
        val bitMask = (1 shl (7 - (subX % 8))).toByte()
        val exploredTiles =
            countBits(block)
        block.bitmap[bytePos] = (block.bitmap[bytePos].toInt() or bitMask.toInt()).toByte()
        block.slot++
        val cos2 =
            cachedCosSquared(tileX, tileY, block)
        // Imports stop here, after the bitmap change, skipping the reveal log and every posted
        // update.
        if (isImport) return true
        // Key: tile/block position in the upper bits, local day number in the low 16 bits
        val currentTimeMillis = System.currentTimeMillis()
        val zone = TimeZone.getDefault()
        // tileX fills the top bits of the 32-bit part, so tileX of 256 or more sets the Int sign
        // bit; masking with 0xFFFFFFFF stops sign extension before the shift by 16, and the day
        // part is masked to 16 bits.
        val packed = (
            ((tileX shl 23) or (tileY shl 14) or (blockX shl 7) or blockY).toLong().and(0xFFFFFFFFL)
        ) shl 16 or (
            ((currentTimeMillis + zone.getOffset(currentTimeMillis)) / 86400000 - 10957).toInt().toLong().and(0xFFFFL)
        )
        // pending counts reveals per block per day under pendingLock and is written out by
        // flushPending at the start of saveTilesToDisk.
        synchronized(RevealLogManager.pendingLock) {
            RevealLogManager.pending[packed] = AppUtils.unboxOrZero(RevealLogManager.pending[packed]) + 1
        }
        val mainThreadGuard = MainThreadGuard

        // Area and region updates carry the block's cos² weight and run on the main thread through
        // its handler.
        mainThreadGuard.mainHandler.post(
            RevealedAreaTask(cos2)
        )
        val provinceInfo =
            RegionInfoProvider.decodeRegion(block.toRgbInt())
        mainThreadGuard.mainHandler.post(
            RevealedRegionTask(
                cos2,
                provinceInfo
            )
        )
        val globalCoords =
            tileToLatLng(tileX, tileY, block.column, block.row)
        val nowMillis = System.currentTimeMillis()
        val badgeGlobal =
            BadgeManager.checkLocationBadges(
                nowMillis,
                globalCoords[0],
                globalCoords[1]
            )
        val badgeRegion = BadgeManager.checkRegionBadges(
            provinceInfo,
            nowMillis
        )
        // Location and region badge results are merged into one list and posted together.
        val progressBadges =
            badgeGlobal.toMutableList()
        progressBadges.addAll(badgeRegion)
        UserBadgeManager.postBadgeInfoList(progressBadges)
        return true
    }

    /**
     * Flushes pending reveal counts first, then writes each dirty cached tile to MMKV under its
     * filename, the same key tileIdByKey holds for later loads.
     */
    fun saveTilesToDisk() {
        RevealLogManager.flushPending()

        val mmkv = MMKV.mmkvWithID(
            "tile"
        )
        val startedAt = System.currentTimeMillis()
        // Iterate a snapshot so keys added during the save stay in the set for the next save. A
        // key is removed just before its tile is serialized and added back if the encode fails;
        // keys missing from the cache stay in the set.
        val dirtySnapshot: MutableList<Pair<Int, Int>> = ArrayList(dirtyTileKeys)
        for (key in dirtySnapshot) {
            var info: Tile?
            synchronized(cacheLock) {
                info = tileCache[key]
            }
            if (info == null) {
                AppLogger.logInfo("tile", "saveTilesToDisk tile not in cache: $key")
                continue
            }
            dirtyTileKeys.remove(key)
            val data =  FileUtils.toBytes(info)
            val ok = mmkv.encode(info.filename, data)
            if (ok) {
                AppLogger.logDebug(
                    "tile",
                    "saveTilesToDisk success: " + key + ", " + info.filename + " | data size: " + data.size
                )
            } else {
                dirtyTileKeys.add(key)
                AppLogger.logInfo("tile", "saveTilesToDisk failed: $key")
            }
        }
        AppLogger.logDebug(
            "tile",
            "saveTilesToDisk, duration: " + (System.currentTimeMillis() - startedAt) + ", keys: " + dirtySnapshot.size + ", " + dirtySnapshot
        )
    }
}
