/*
 * Erases revealed pixels inside rectangular or circular regions from the stored fog tiles. Each
 * region's corners become level-22 pixel coordinates, and every tile file under the bounding box
 * is loaded through FogTileCache. Inside each tile, set bits whose pixel falls within the shape
 * are cleared. Changed tiles go through FileUtils.prepareTile and are recorded in
 * FogTileCache.dirtyTileKeys, and one saveTilesToDisk call after all regions writes them. Progress
 * rises to 70 across the regions, then steps on a timer to 100 before loading ends.
 */
package app.datatask

import app.galvevel.FogTileCache
import app.utils.ToastHelper
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataClearViewModel
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import io.FileUtils
import kotlinx.coroutines.delay
import dashboard.BoundsType
import tilemath.latLngToTile
import kotlin.math.min
import kotlin.math.pow

/**
 * 区域擦除任务
 */
class ClearRegionTask(
    /**
     * 待清除的区域（类型与边界）
     */
    private val tiles: List<Pair<BoundsType, DoubleArray>>,
    private val model: DataClearViewModel
) {
    /**
     * Regions are handled one after another. A region with no tiles on disk only logs and advances
     * progress.
     */
    suspend fun run() {
        tiles.forEachIndexed { index, r ->
            // 获取经纬度
            val (boundsType, value) = r
            // The bounds array is read as longitude and latitude of the first corner, then of the
            // second corner.
            var (lng1, lat1, lng2, lat2) = value
            // 转换为像素坐标（级别 22）
            val (x1, y1) = latLngToTile(lat1, lng1, 22)
            val (x2Tmp, y2Tmp) = latLngToTile(lat2, lng2, 22)
            // When the second corner's x is smaller than the first, 4194304 is added so that
            // x1..x2 stays an ascending span. The y values are never adjusted.
            val x2 = if (x2Tmp < x1) x2Tmp + 4194304 else x2Tmp
            val y2 = y2Tmp

            // --- 圆形区域：中心 + 半径计算 ---
            val centerX = (x1 + x2) / 2.0
            val centerY = (y1 + y2) / 2.0
            // The circle is the largest one that fits the box. For x 0..100 and y 0..60, the
            // centre is (50, 30) and the radius is min(50, 30) = 30.
            val radius = min(centerX - x1, centerY - y1)
            val radius2 = radius.pow(2)

            // 遍历涉及到的 tile 文件
            val startTileX = x1 shr 13
            // Shifting right by 13 gives the tile index, so each tile file spans 8192 pixels on
            // each axis.
            val endTileX = x2 shr 13
            val startTileY = y1 shr 13
            val endTileY = y2 shr 13
            var cnt = 0
            for (currTileX in startTileX..endTileX) {
                for (currTileY in startTileY..endTileY) {
                    // The modulo folds columns past the wrap back into 0..511 for loading and for
                    // the dirty key. The unfolded currTileX still places pixels, so they line up
                    // with the adjusted x2.
                    val currTileXModded = currTileX % 512
                    val tile = FogTileCache.getTileFromDisk(currTileXModded, currTileY) ?: continue
                    var dirty = false
                    cnt++
                    val blocks = tile.blocks
                    // Each block is a 64-pixel square, positioned by its column and row inside the
                    // tile.
                    blocks.forEach { (_, block) ->
                        // 获取区块左上角像素坐标
                        val offsetX = (currTileX shl 13) + (block.column shl 6)
                        val offsetY = (currTileY shl 13) + (block.row shl 6)
                        val bmp = block.bitmap
                        // The bitmap holds 64 rows of 8 bytes, most significant bit first. For dx
                        // = 10, dy = 3, the byte is 3 * 8 + 1 = 25 and the mask is 1 shl 5.
                        for (dx in 0 until 64) {
                            for (dy in 0 until 64) {
                                // 当前像素在全局坐标中的位置
                                val px = offsetX + dx
                                val py = offsetY + dy
                                // 判断是否在区域内
                                val inside = when (boundsType) {
                                    // Squared distance is compared with radius2, so no square root
                                    // is needed.
                                    BoundsType.CIRCLE -> (px - centerX).pow(2) + (py - centerY).pow(2) <= radius2
                                    // Both edges of the rectangle are inclusive.
                                    BoundsType.RECTANGLE -> px in x1..x2 && py in y1..y2
                                }
                                // Pixels outside the shape, or already clear, are skipped, so the
                                // XOR below only ever turns a set bit off.
                                if (!inside) {
                                    continue
                                }
                                // 找出当前像素在 bitmap 中的字节和位
                                val byteIndex = dy * 8 + (dx / 8)
                                // 获取比特位
                                val bit = ((1 shl (7 - (dx % 8)))).toByte()
                                // 判断当前比特是否已设置
                                if ((bmp[byteIndex].toInt() and bit.toInt()) == 0) {
                                    // 未设置，跳过
                                    continue
                                }
                                // 清除对应比特
                                bmp[byteIndex] = (bmp[byteIndex].toInt() xor bit.toInt()).toByte()
                                // 重置位图槽位
                                block.slot = -1
                                dirty = true
                            }
                        }
                    }
                    // Only tiles with at least one cleared bit are prepared and queued.
                    if (dirty) {
                        // 保存更改（去掉已清空的区块，瓦片由 saveTilesToDisk 写入）
                        FileUtils.prepareTile(tile)
                        // 标记该瓦片为脏数据
                        val key = currTileXModded to currTileY
                        // The key uses the folded column, the same pair the tile was loaded with.
                        FogTileCache.dirtyTileKeys.add(key)
                        AppLogger.logError(
                            "tile",
                            "clearRect: tile changed: ${tile.x}, ${tile.y}, ${tile.filename}"
                        )
                    }
                }
            }

            // 日志输出
            AppLogger.logError(
                "tile",
                "clearRect: $cnt, 0 | $x1, $y1, $x2, $y2"
            )
            // The first 70 percent is split across regions. With three regions it reads 23, 46,
            // then 70.
            model.progressLiveData.value = (index + 1) * 70 / tiles.size
        }

        // 保存缓存
        FogTileCache.saveTilesToDisk()

        // After saving, progress climbs from 70 to 99 in 30 steps, 100 ms apart, before it is set
        // to 100.
        repeat(30) { index ->
            model.progressLiveData.value = index + 70
            delay(100)
        }
        // 切换状态
        model.progressLiveData.value = 100
        model.isLoadingLiveData.value = false
        // 弹出 Toast 提示
        ToastHelper.showToast(R.string.trace_eraser_success)
    }
}
