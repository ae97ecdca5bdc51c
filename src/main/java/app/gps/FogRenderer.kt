/*
 * Renders a screen-sized fog layer from stored track tiles. createFogBitmap widens the requested
 * bounds and asks computePointsToDraw for de-duplicated pixel positions of visited areas. It then
 * either stamps cached scaled bitmaps or draws round points at those positions. In fog mode the
 * bitmap is first filled with the fog colour and the points are erased with a DST_OUT paint;
 * otherwise they are painted in the trace colour onto a transparent bitmap. computePointsToDraw
 * reuses a scratch bit set from FogTileCache that it must leave all-zero on return, even when it
 * throws.
 */
package app.gps

import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Build
import app.galvevel.FogTileCache
import app.galvevel.Tile
import app.galvevel.TileBlock
import app.prefs.UserSettingsPreferences
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.dalvoro.voyagerevealedandroid.manager.FogStyleManager
import points.PointList
import tilemath.getBitCount
import tilemath.latLngToTile
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 雾渲染器
 *
 * 根据轨迹点渲染雾效果图
 */
object FogRenderer {
    
    // 用于绘制的画笔
    val fillPaint = Paint().apply {
        style = Paint.Style.FILL
    }
    /**
     * With DST_OUT, whatever this paint draws removes destination alpha instead of adding colour,
     * so drawing over the fog fill cuts holes; API 29+ sets this through blendMode, older releases
     * through the deprecated PorterDuff xfermode.
     */
    val clearPaint = Paint().apply {
        style = Paint.Style.FILL
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            blendMode = BlendMode.DST_OUT
        } else {
            @Suppress("DEPRECATION")
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Used with Canvas.drawPoints, where the round cap turns each point into a filled circle whose
     * diameter equals strokeWidth.
     */
    val linePaint = Paint().apply {
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
    }
    val dotPaint = Paint().apply {
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Scaled stamp bitmaps shared across calls; createFogBitmap checks and rebuilds them only
     * inside synchronized(bitmapCache).
     */
    val bitmapCache = BitmapCache()

    /**
     * 创建雾位图
     *
     * @param location 地理坐标边界
     * @param zoom 地图缩放级别
     * @param screenWidth 屏幕宽度
     * @param screenHeight 屏幕高度
     * @param maxMercatorLat 最大墨卡托纬度
     * @return 位图和扩展后的边界
     */
    @Suppress("NewApi")
    fun createFogBitmap(
        location: DoubleArray, zoom: Double,
        screenWidth: Int, screenHeight: Int, maxMercatorLat: Double
    ): Pair<Bitmap, DoubleArray> {
        // location is read as [north, west, south, east], and the returned bounds use the same
        // order.
        val timeStart = System.currentTimeMillis()
        val rateBounds = 1.0
        val newBounds = DoubleArray(4)
        // 纬度范围：[南, 北]
        val latRange = max(location[0] - location[2], 0.0001).times(rateBounds)
        // Each side is pushed out by one full span (rateBounds 1.0): north 10.0 and south 9.0
        // become 11.0 and 8.0, clamped to ±maxMercatorLat. A span under 0.0001 is raised to 0.0001
        // so a degenerate box still grows.
        newBounds[0] = min(location[0] + latRange, maxMercatorLat) // 北
        newBounds[2] = max(location[2] - latRange, -maxMercatorLat) // 南
        // 经度范围：[西, 东]
        val lngRange = max(abs(location[3] - location[1]), 0.0001).times(rateBounds)
        // Longitude uses the absolute span and is clamped to ±180, while tile-space wrapping
        // across the antimeridian is handled in computePointsToDraw.
        newBounds[1] = max(location[1] - lngRange, -180.0) // 西
        newBounds[3] = min(location[3] + lngRange, 180.0) // 东
        // The bitmap keeps the screen size although the widened bounds are mapped onto it, so one
        // pixel spans more ground than before widening.
        val result = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888)
        val newCanvas = Canvas(result)
        val isClear = FogStyleManager.fogModeFlow.value
        // In fog mode the whole bitmap is filled with the fog colour first so the later drawing
        // can erase from it; otherwise it stays transparent.
        if (isClear) {
            fillPaint.color = FogStyleManager.fogColorFlow.value
            newCanvas.drawRect(
                0f,
                0f,
                screenWidth.toFloat(),
                screenHeight.toFloat(),
                fillPaint
            )
        }
        val useBitmapDraw = UserSettingsPreferences.fogPerformance.value == 0
        // Fog mode always erases with a copy of clearPaint, even on the stamp path; copies keep
        // the strokeWidth and colour set here out of the shared paints.
        val drawPaint = if (isClear) Paint(clearPaint) else if (useBitmapDraw) Paint(dotPaint) else {
            Paint(linePaint).apply { color = FogStyleManager.traceColorFlow.value }
        }
        val pointRadius = computeRadius(zoom)
        // drawPoints with a round cap draws circles of diameter strokeWidth, so doubling the
        // radius yields circles of that radius.
        drawPaint.strokeWidth = pointRadius * 2
        // 获得需要挖空的轨迹绘制点
        val computeStart = System.nanoTime()
        // Returns x,y pairs in bitmap pixels plus one stamp index per pair, so posNumArray.size
        // equals posGroupPositive.size / 2.
        val (posGroupPositive, posNumArray) = computePointsToDraw(newBounds, screenWidth, screenHeight)
        val computeMs = (System.nanoTime() - computeStart) / 1_000_000.0
        // 绘制雾图
        val drawStart = System.nanoTime()
        if (useBitmapDraw) {
            // This local shadows the radius with twice its value, and stamps are twice that wide:
            // a radius of 3 gives pointRadius 6 and 12-pixel stamps, with a minimum of 1.
            val pointRadius = computeRadius(zoom) * 2.0f
            val pp = bitmapCache

            val targetSize = (pointRadius * 2.0f).roundToInt()
                .let { if (it < 1) 1 else it }
            val drawColor = FogStyleManager.traceColorFlow.value
            val cachedBitmaps: List<Bitmap>
            synchronized(pp) {
                // The scaled set is rebuilt only when stamp size, trace colour or fog mode
                // changed, or nothing is cached yet; holding the lock across check and rebuild
                // keeps other callers from reading a half-updated cache.
                val needRegenerate = targetSize != pp.cachedSize ||
                        drawColor != pp.cachedColor ||
                        isClear != pp.cachedMode ||
                        pp.bitmaps.isEmpty()

                if (needRegenerate) {
                    val scaledBitmapsList = ArrayList<Bitmap>()
                    val filterPaint = Paint()

                    // In fog mode stamps are scaled untinted, since only their alpha matters to
                    // the DST_OUT paint.
                    if (!isClear) {
                        // The tint filter is cached by colour and only recreated when the colour
                        // changes; SRC_IN keeps each source pixel's alpha but replaces its colour
                        // with the trace colour.
                        if (drawColor != pp.filterColor || pp.colorFilter == null) {
                            pp.filterColor = drawColor
                            pp.colorFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                BlendModeColorFilter(drawColor, BlendMode.SRC_IN)
                            } else {
                                PorterDuffColorFilter(drawColor, PorterDuff.Mode.SRC_IN)
                            }
                        }

                        filterPaint.colorFilter = pp.colorFilter!!
                    }

                    val targetRect = Rect(0, 0, targetSize, targetSize)
                    // Each source is scaled into a targetSize square, and the list order defines
                    // the stamp index used when drawing.
                    val sourceList = pp.sourceFlow.value
                    for (source in sourceList) {
                        val reusedBitmap = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_8888)
                        val reusedCanvas = Canvas(reusedBitmap)
                        reusedCanvas.drawBitmap(source, null, targetRect, filterPaint)
                        scaledBitmapsList.add(reusedBitmap)
                    }
                    pp.bitmaps = scaledBitmapsList
                    pp.cachedSize = targetSize
                    pp.cachedColor = drawColor
                    pp.cachedMode = isClear
                }
                // A rebuild assigns a fresh list instead of changing this one, so drawing can use
                // the reference outside the lock.
                cachedBitmaps = pp.bitmaps
            }

            // 以点为中心绘制缩放后的位图
            for (i in 0 until posGroupPositive.size step 2) {
                // The top-left corner is the point minus pointRadius, truncated to whole pixels,
                // so a stamp 2 * pointRadius wide is centred on the point.
                val px = (posGroupPositive[i] - pointRadius).toInt().toFloat()
                val py = (posGroupPositive[i + 1] - pointRadius).toInt().toFloat()
                // Stamp indices are always 0..9, so the source list needs at least ten bitmaps or
                // this lookup throws.
                newCanvas.drawBitmap(cachedBitmaps[posNumArray[i / 2]], px, py, drawPaint)
            }
        } else {
            // Single drawPoints call; the round cap from linePaint draws every position as a
            // circle.
            newCanvas.drawPoints(posGroupPositive, drawPaint)
        }
        val drawMs = (System.nanoTime() - drawStart) / 1_000_000.0
        AppLogger.logError(
            "map",
            "createFogBitmap: duration=${System.currentTimeMillis() - timeStart}, " +
                "computeMs=${"%.1f".format(computeMs)}, drawMs=${"%.1f".format(drawMs)}, " +
                "posList=${posGroupPositive.size} | " +
                "isBitmap=$useBitmapDraw, zoom=$zoom, width=$screenWidth, height=$screenHeight | " +
                location.toList()
        )
        return Pair(result, newBounds)
    }

    /**
     * Walks each stored tile overlapping the bounds and turns its 64x64 blocks of visited bits
     * into bitmap pixel positions, at most one per pixel cell.
     */
    private fun computePointsToDraw(location: DoubleArray, width: Int, height: Int): Pair<FloatArray, IntArray> {
        // location 为 [北, 西, 南, 东]
        // 坐标按 22 级计算；右移 13 位得到瓦片坐标，每个瓦片由若干 64 * 64 的块位图组成
        // 块位图每行 8 个字节，高位在前，1 表示迷雾已清除

        val result1 = PointList()
        // Starts with room for 128 pairs and 128 stamp indices; circleTypes doubles whenever it
        // fills.
        result1.values = FloatArray(256)
        var circleTypes = IntArray(128)

        // 1. 计算覆盖 location 的坐标范围
        val minXY: IntArray =
            latLngToTile(location[0], location[1], 22) // 西北角 [x,y]
        val maxXY: IntArray =
            latLngToTile(location[2], location[3], 22) // 东南角 [x,y]

        val xStart = minXY[0]
        val yStart = minXY[1]
        var xEnd = maxXY[0]

        // 终点的 x 比起点小时说明跨越了 180 度经线，需要加上一整个世界的宽度
        if (xEnd < xStart) {
            // At zoom 22 the world is 1 shl 22 units wide; adding it keeps x increasing past the
            // antimeridian, and x % 512 below maps tile columns back into the world.
            xEnd += 1 shl 22
        }
        val yEnd = maxXY[1]

        // 2. 计算单个像素跨越的坐标数量
        val widthF = width.toFloat()
        // Units per pixel on each axis: 4096 units over 1024 pixels gives 4.0, so a 64-unit block
        // spans 16 pixels.
        val xPixelScale = (xEnd - xStart + 1.0f) / widthF
        val heightF = height.toFloat()
        val yPixelScale = (yEnd - yStart + 1.0f) / heightF

        // 3. 用 ThreadLocal 复用的位集合记录已添加的像素，用于去重
        val stride = height + 1
        // Bit set over (width+1) by (height+1) cells indexed x * stride + y, because positions
        // equal to width or height are accepted; width 3 and height 2 need 12 bits, rounded up to
        // one 64-bit word.
        val wordCount = ((width + 1) * stride + 63) ushr 6
        var buffer = FogTileCache.scratchBuffer.get()
        // The buffer is reused while its length matches and is assumed all zero, which is why
        // every bit set here is cleared before returning or rethrowing.
        if (buffer == null || buffer.size != wordCount) {
            buffer = LongArray(wordCount)
            FogTileCache.scratchBuffer.set(buffer)
        }
        val contains: LongArray = buffer

        val timeStartForExecution = System.currentTimeMillis()

        var numOfTilesFound = 0
        var numOfTilesChecked = 0
        var numOfPixelWithEligible = 0
        var typeCount = 0

        // 4. 遍历屏幕覆盖到的所有瓦片
        for (x in (xStart shr 13) until (xEnd shr 13) + 1) {
            // Tile indices are unit coordinates shifted right by 13, giving 8192 units per tile
            // and 512 tiles across the world.
            for (y in (yStart shr 13) until (yEnd shr 13) + 1) {
                try {
                    numOfTilesChecked++
                    val tile: Tile? = FogTileCache.getTileFromDisk(x % 512, y)
                    if (tile != null) {
                        numOfTilesFound++
                        var lastLeft = -1
                        var lastRight = -1
                        var lastTop = -1
                        var lastBottom = -1
                        for (block in tile.blocks.values) {
                            // Block origin in zoom-22 units, each block 64 units square;
                            // left/right and top/bottom are the pixel columns and rows its first
                            // and last units fall in.
                            val blockX = (x shl 13) + (block.column shl 6)
                            val blockY = (y shl 13) + (block.row shl 6)
                            val offsetX = blockX - xStart
                            val left = (offsetX / xPixelScale).toInt()
                            val right = ((blockX + 63 - xStart) / xPixelScale).toInt()
                            val offsetY = blockY - yStart
                            val top = (offsetY / yPixelScale).toInt()
                            val bottom = ((blockY + 63 - yStart) / yPixelScale).toInt()
                            // 与上一个块映射到相同的像素范围时跳过
                            if (lastLeft == left && lastRight == right && lastTop == top && lastBottom == bottom) {
                                // Only the immediately preceding block is compared, and the last*
                                // values update even for off-screen blocks, so runs of blocks
                                // collapsing onto the same pixels are skipped.
                                continue
                            }
                            if (right >= 0 && left <= width && bottom >= 0 && top <= height) {
                                if (left == right && top == bottom) {
                                    // 整个块落在同一个像素内
                                    val index = left * stride + top
                                    // The block is added on the strength of being present in the
                                    // tile, without reading its bits; the bit set ensures a second
                                    // block on the same pixel adds nothing.
                                    val word = index ushr 6
                                    val mask = 1L shl (index and 0x3f)
                                    if ((contains[word] and mask) == 0L) {
                                        result1.add(left.toFloat())
                                        result1.add(top.toFloat())
                                        // mod keeps the index in 0..9 even when the product is
                                        // negative.
                                        val circleType = (blockX * blockY).mod(10)
                                        if (typeCount == circleTypes.size) {
                                            circleTypes = circleTypes.copyOf(circleTypes.size * 2)
                                        }
                                        circleTypes[typeCount++] = circleType
                                        contains[word] = contains[word] or mask
                                    }
                                } else {
                                    // 块跨越多个像素时按步长采样，每个采样点检查其覆盖区域内是否有已清除的位
                                    var stepX = 32 / max(right - left + 1, 1)
                                    // Sampling splits the 64 units into windows of 2 * step, one
                                    // per covered pixel: a 4-pixel span gives step 8, samples at
                                    // 8, 24, 40 and 56, each checking 16 units. Spans over 32
                                    // pixels give step 0, raised to 1.
                                    if (stepX < 1) {
                                        stepX = 1
                                    }
                                    var stepY = 32 / max(bottom - top + 1, 1)
                                    if (stepY < 1) {
                                        stepY = 1
                                    }
                                    for (dx in stepX until 64 step stepX * 2) {
                                        for (dy in stepY until 64 step stepY * 2) {
                                            val px = (offsetX + dx) / xPixelScale
                                            val py = (offsetY + dy) / yPixelScale
                                            // Samples outside [0, width] by [0, height] are
                                            // skipped; px and py stay fractional for drawing and
                                            // are truncated only for the bit set index.
                                            if (!(px < 0f) && !(px > widthF) && !(py < 0f) && !(py > heightF)) {
                                                val x0 = dx - stepX
                                                val x1 = dx + stepX - 1
                                                val y0 = dy - stepY
                                                val y1 = dy + stepY - 1
                                                // The window is [d - step, d + step - 1] clipped to
                                                // 0..63; when it covers the whole block, the block's
                                                // bit count replaces the row scan.
                                                val visited = if (x0 != 0 || x1 != 63 || y0 != 0 || y1 != 63) {
                                                    hasVisitedBit(block, max(x0, 0), min(x1, 63), max(y0, 0), min(y1, 63))
                                                } else {
                                                    getBitCount(block) > 0
                                                }
                                                if (visited) {
                                                    // Counts every visited sample, including ones whose
                                                    // pixel was already taken; it feeds only the log
                                                    // line.
                                                    numOfPixelWithEligible++
                                                    val index = px.toInt() * stride + py.toInt()
                                                    val word = index ushr 6
                                                    val mask = 1L shl (index and 0x3f)
                                                    if ((contains[word] and mask) == 0L) {
                                                        result1.add(px)
                                                        result1.add(py)
                                                        // mod(20) / 2 also yields 0..9, derived from the
                                                        // sampled unit rather than the block origin.
                                                        val circleType = ((blockY + dy) * (blockX + dx)).mod(20) / 2
                                                        if (typeCount == circleTypes.size) {
                                                            circleTypes = circleTypes.copyOf(circleTypes.size * 2)
                                                        }
                                                        circleTypes[typeCount++] = circleType
                                                        contains[word] = contains[word] or mask
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            lastTop = top
                            lastBottom = bottom
                            lastLeft = left
                            lastRight = right
                        }
                    }
                } catch (e: Throwable) {
                    // 出错时清除已写入的位，保证复用的位集合干净
                    for (i in 0 until result1.size step 2) {
                        val index = result1.values[i].toInt() * stride + result1.values[i + 1].toInt()
                        val word = index ushr 6
                        contains[word] = (1L shl (index and 0x3f)).inv() and contains[word]
                    }
                    throw e
                }
            }
        }

        // 清除本次写入的位，供下次复用
        var i = 0
        // Same clearing on the normal path, costing time proportional to the points found rather
        // than the buffer size.
        while (i < result1.size) {
            val index = result1.values[i].toInt() * stride + result1.values[i + 1].toInt()
            contains[index ushr 6] = contains[index ushr 6] and (1L shl (index and 0x3f)).inv()

            i += 2
        }

        val text =
            "computePointsToDraw: duration: ${System.currentTimeMillis() - timeStartForExecution}, points=${result1.size} | $numOfTilesFound, $numOfTilesChecked, $numOfPixelWithEligible | $width, $height"

        AppLogger.logError("map", text)

        // Both arrays are trimmed to the used length, giving callers exactly one stamp index per
        // x,y pair.
        return Pair(result1.values.copyOf(result1.size), circleTypes.copyOf(typeCount))
    }

    // 检查块位图在 [xFrom, xTo] * [yFrom, yTo] 范围内是否有置位的位
    private fun hasVisitedBit(block: TileBlock, xFrom: Int, xTo: Int, yFrom: Int, yTo: Int): Boolean {
        // Each block row is 8 bytes, and column col sits in byte row * 8 + col / 8, counted from
        // the high bit.
        for (row in yFrom..yTo) {
            var col = xFrom
            while (col <= xTo) {
                val bitInByte = col % 8
                val bitsLeft = 8 - bitInByte
                // lowMask selects bits for columns col through the end of its byte: col 3 gives
                // bitsLeft 5 and mask 0b11111.
                val lowMask = (1 shl bitsLeft) - 1
                val byteIndex = row * 8 + col / 8
                val bytes = block.bitmap
                // When the byte's remaining columns all lie within xTo, they are tested at once
                // and col jumps to the next byte start.
                if (col + (7 - bitInByte) <= xTo) {
                    if ((bytes[byteIndex].toInt() and lowMask) != 0) {
                        return true
                    }
                    col += bitsLeft
                    continue
                }
                // For the last, partial byte, the low 7 - xTo % 8 bits belong to columns past xTo
                // and are dropped: col 3 and xTo 5 give 31 - 3 = 28, covering columns 3 to 5.
                val partialMask = lowMask - ((1 shl (7 - xTo % 8)) - 1)
                if ((bytes[byteIndex].toInt() and partialMask) != 0) {
                    return true
                }
                break
            }
        }
        return false
    }

    fun computeRadius(zoom: Double): Float
    {
        // 按缩放级别在半径表中线性插值
        val table = FogSizes.zoomRadii
        val index = zoom.toInt()
        val current = table[index].toFloat()
        // Linear interpolation between neighbouring entries: zoom 10.25 with entries 4 and 8 gives
        // 4 + 0.25 * 4 = 5. zoom must lie in [0, table size - 1) or the lookup goes out of range.
        val zoomRate = (zoom - index) * (table[index + 1].toFloat() - current) + current

        val thickness = FogStyleManager.thicknessFlow.value
        val scales = FogSizes.thicknessScales
        val lastIndex = scales.size - 1
        // A thickness above the last scale index uses the last scale, and that scale multiplies
        // the interpolated radius.
        return scales[if (thickness > lastIndex) lastIndex else thickness].toFloat() * zoomRate.toFloat()
    }
}
