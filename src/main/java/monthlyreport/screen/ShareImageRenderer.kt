/*
 * Paints the shareable monthly report straight onto a bitmap and hands it to
 * BackupExporter.shareImage. Sections are drawn top to bottom in a fixed order: gradient
 * background, icon and app name, dot map of visited tiles, month title, new-area figure, three
 * stat rows, a weekday-by-week heat map of daily areas, and a footer line. Every position is a
 * hard-coded pixel value for this bitmap size. One textPaint is reused throughout, so each section
 * must reset the size, typeface and alpha it relies on.
 */
package monthlyreport.screen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import app.diagnostics.DiagnosticsUtils
import app.math.ComposeNodeHelpers
import app.ui.compose.AreaInfoView
import backup.BackupExporter
import app.prefs.UserSettingsPreferences
import util.formatArea
import report.MonthlyReportData
import java.util.Calendar
import com.dalvoro.voyagerevealedandroid.R

/**
 * 纯 Android Canvas 渲染最终分享的 1080×1500 长图。
 */
internal class ShareImageRenderer(
    private val context: Context,
    private val report: MonthlyReportData,
    private val monthTitle: String,
    private val showBreakdown: Boolean
) : () -> Unit {
    override fun invoke() {
        // The China grid is used only when the breakdown is hidden, matching the card's default
        // map.
        val isChina = !showBreakdown
        val width = 1080
        // Right margin of 36 px (edge at 1044), used to right-align the pixel map.
        val rightEdge = width - 36f
        val height = 1500
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 1. 渐变背景
        val bgPaint = Paint().apply {
            // Vertical gradient from top to bottom; CLAMP keeps the end colours beyond the range,
            // though the rect here spans exactly 0..height.
            shader = LinearGradient(
                0f, 0f, 0f, height.toFloat(),
                Color.parseColor("#2E3A66"),
                Color.parseColor("#4B5C92"),
                Shader.TileMode.CLAMP
            )
        }
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)

        // textPaint keeps whatever size, typeface and alpha the last section set; for example,
        // alpha 178 from the subtitle stays until it is reset.
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = -0x1 } // white
        val pixelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = -0x1 }

        // 2. 应用图标 + 应用名
        runCatching {
            // Any exception in this block is swallowed by runCatching, so the image is still
            // rendered, just without the icon.
            val iconSize = 96f
            val bmp = BitmapFactory.decodeResource(context.resources, R.drawable.app_icon)
            val iconRect = RectF(60f, 60f, 60f + iconSize, 60f + iconSize)
            val path = Path().apply { addRoundRect(iconRect, 24f, 24f, Path.Direction.CW) }
            // save/restore limits the rounded clip to the icon; without restore, every later
            // drawing would be clipped to the 96 px square.
            canvas.save()
            canvas.clipPath(path)
            canvas.drawBitmap(bmp, null, iconRect, null)
            canvas.restore()
        }
        textPaint.textSize = 44f
        textPaint.typeface = Typeface.DEFAULT_BOLD
        // x 184 is the icon's right edge (156) plus a 28 px gap; the baseline is 48 + 60 + 16 =
        // 124, 16 px below the icon's centre at 108.
        canvas.drawText(context.getString(R.string.app_name), 184f, 96f / 2f + 60f + 16f, textPaint)

        // 3. 像素地图画布（已访问的格子放大并不透明）
        val pixelMapRect = if (!showBreakdown) {
            // Without the breakdown the map area is 520×440; with it, 580×400; both are
            // right-aligned to rightEdge and start at y 60.
            RectF(rightEdge - 520f, 60f, rightEdge, 500f)
        } else {
            RectF(rightEdge - 580f, 60f, rightEdge, 460f)
        }

        // A null grid skips the whole map section.
        val grid = DiagnosticsUtils.loadTileGrid(context, isChina)
        if (grid != null) {
            // Points outside the grid give negative indices and are dropped; the Set removes
            // duplicates and gives fast lookup below.
            val visitedIndices = report.visitedPoints
                .map { grid.tileIndexAt(it.first, it.second) }
                .filter { it >= 0 }
                .toSet()
            // Square cells that fit both dimensions, e.g. a 520×440 rect with 100 columns and 80
            // rows gives min(5.2, 5.5) = 5.2.
            val cell = minOf(
                pixelMapRect.width() / grid.columns,
                pixelMapRect.height() / grid.rows
            )
            val mapW = cell * grid.columns
            val mapH = cell * grid.rows
            // The map is right-aligned and vertically centred: with cell 5.2 and 80 rows, mapH is
            // 416, so startY = (440 - 416) / 2 + 60 = 72.
            val startX = pixelMapRect.right - mapW
            val startY = (pixelMapRect.height() - mapH) / 2f + pixelMapRect.top
            val radius = cell * 0.32f
            for (row in 0 until grid.rows) {
                for (col in 0 until grid.columns) {
                    // Row-major index, the form the visited set is checked against.
                    val index = row * grid.columns + col
                    val isVisited = index in visitedIndices
                    // A cell is drawn only if it is visited or its dot is '1'; visited ones are
                    // opaque and 1.3× larger, the others use alpha 89 (about 35%).
                    if (isVisited || grid.dots[row][col] == '1') {
                        pixelPaint.alpha = if (isVisited) 255 else 89
                        canvas.drawCircle(
                            (col + 0.5f) * cell + startX,
                            (row + 0.5f) * cell + startY,
                            if (isVisited) radius * 1.3f else radius,
                            pixelPaint
                        )
                    }
                }
            }
        }

        // 4. 月份标题
        textPaint.textSize = 68f
        // Baseline y 500 is also the pixel map's bottom edge when the breakdown is hidden.
        canvas.drawText(monthTitle, 60f, 500f, textPaint)
        textPaint.textSize = 40f
        textPaint.typeface = Typeface.DEFAULT
        // About 70% opacity for the subtitle.
        textPaint.alpha = 178
        canvas.drawText(context.getString(R.string.monthly_report_title), 60f, 564f, textPaint)

        // 5. 大字面积
        val unit = UserSettingsPreferences.areaUnit.value ?: 0
        // Null preferences fall back to 0 for both unit and number format; the footer reuses these
        // values.
        val nf = UserSettingsPreferences.numberFormat.value ?: 0
        val areaStr = report.newArea.formatArea(unit, nf)
        val unitSuffix = AreaInfoView.unitSuffix(unit) + "²"
        textPaint.textSize = 40f
        textPaint.alpha = 178
        canvas.drawText(context.getString(R.string.monthly_report_new_area_title), 60f, 680f, textPaint)

        textPaint.textSize = 130f
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.alpha = 255
        // 单位后缀占位后再自适应缩放主数字
        val suffixWidth = run {
            // Suffix width is measured at its 48 px drawing size, plus a 20 px gap, to reserve
            // room before the number is sized.
            textPaint.textSize = 48f
            textPaint.measureText(unitSuffix) + 20f
        }
        textPaint.textSize = 130f
        // Space left for the number: 1080 - 120 margin - suffixWidth.
        val maxNumW = width - 60f * 2 - suffixWidth
        val numW = textPaint.measureText(areaStr)
        // Proportional shrink: if maxNumW is 800 and numW is 1000, the size becomes 104, so the
        // text is about 800 px wide.
        if (numW > maxNumW) textPaint.textSize = maxNumW * 130f / numW
        canvas.drawText(areaStr, 60f, 810f, textPaint)
        // Measured after any shrink, so the suffix sits 20 px after the number's real end on the
        // same baseline.
        val finalWidthPx = textPaint.measureText(areaStr)
        textPaint.textSize = 48f
        canvas.drawText(unitSuffix, finalWidthPx + 60f + 20f, 810f, textPaint)

        // 6. 三格摘要
        val stats = listOf(
            Triple(
                report.activeDays.toString(),
                context.resources.getQuantityString(R.plurals.monthly_report_stat_unit_days, report.activeDays),
                context.getString(R.string.monthly_report_stat_active_days)
            ),
            Triple(
                report.longestStreak.toString(),
                context.resources.getQuantityString(R.plurals.monthly_report_stat_unit_days, report.longestStreak),
                context.getString(R.string.monthly_report_stat_longest_streak)
            ),
            Triple(
                if (report.bestDayOfMonth > 0) report.bestDayOfMonth.toString() else "-",
                if (report.bestDayOfMonth > 0) context.getString(R.string.monthly_report_stat_unit_day_of_month) else "",
                context.getString(R.string.monthly_report_stat_best_day)
            )
        )
        // Rows sit at baselines 970, 1086 and 1202; each value is drawn bold at 60 px, and its
        // label goes 42 px lower at 30 px.
        stats.forEachIndexed { index, stat ->
            val y = index * 116f + 970f
            textPaint.textSize = 60f
            textPaint.typeface = Typeface.DEFAULT_BOLD
            textPaint.alpha = 255
            canvas.drawText(stat.first, 60f, y, textPaint)
            // Width is measured at the 60 px bold size before the paint changes, so the unit
            // starts 8 px after the value.
            val origWidth = textPaint.measureText(stat.first)
            // The best-day unit is empty when bestDayOfMonth is 0 or less, so only the "-"
            // placeholder is drawn.
            if (!stat.second.isBlank()) {
                textPaint.textSize = 30f
                textPaint.typeface = Typeface.DEFAULT
                canvas.drawText(stat.second, origWidth + 60f + 8f, y, textPaint)
            }
            textPaint.textSize = 30f
            textPaint.typeface = Typeface.DEFAULT
            // Labels use about 60% opacity; the next row resets alpha to 255 at its start.
            textPaint.alpha = 153
            canvas.drawText(stat.third, 60f, y + 42f, textPaint)
        }

        // 7. 热力图
        val calendarSize = 340f
        // The heat map occupies x 680..1020 and y 900..1230, a 340×330 box.
        val calendarRight = width - 60f
        val calendarRect = RectF(
            calendarRight - calendarSize,
            900f,
            calendarRight,
            1230f
        )
        val dailyAreas = report.dailyAreas
        // An empty list gives 0, and every cell then takes the faint alpha.
        val maxArea = dailyAreas.maxOrNull() ?: 0.0
        // clear() drops the current time fields; report.month is 1-based, while Calendar months
        // start at 0.
        val cal = Calendar.getInstance().apply { clear(); set(report.year, report.month - 1, 1) }
        // DAY_OF_WEEK runs Sunday=1..Saturday=7, so Monday maps to (2+5)%7 = 0 and Sunday to
        // (1+5)%7 = 6.
        val firstDayCol = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7 // Mon=0 .. Sun=6
        // Ceiling of (offset + days) / 7: 31 days starting on a Wednesday (offset 2) gives (31 + 2
        // + 6) / 7 = 5 weeks.
        val weeks = (dailyAreas.size + firstDayCol + 6) / 7
        val gaps = (weeks - 1) * 8f
        // Square cells fitting both axes with 8 px gaps: for 5 weeks, min((340 - 32) / 5, (330 -
        // 48) / 7) = min(61.6, 40.3) = 40.3.
        val cellSize = minOf(
            (calendarRect.width() - gaps) / weeks,
            (calendarRect.height() - 6 * 8f) / 7
        )
        // Right-aligns the grid when the rows, not the columns, limit the cell size.
        val startXCal = calendarRect.right - weeks * cellSize - gaps
        val heatPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        // Column-major walk: each column is a week and each row a weekday, Monday at the top.
        for (day in 0 until weeks * 7) {
            val row = day % 7
            val col = day / 7
            val dayNum = day - firstDayCol
            // Leading offset slots and trailing slots past the month's last day stay empty.
            if (dayNum >= 0 && dayNum < dailyAreas.size) {
                val intensity = dailyAreas[dayNum]
                // Days with no area, or months where every day is 0, get alpha 31 so the calendar
                // shape stays visible.
                if (intensity > 0 && maxArea > 0) {
                    val alpha = ComposeNodeHelpers.scaledAlpha(
                        (intensity / maxArea).toFloat(), 0.6f, 0.4f, 255
                    )
                    heatPaint.alpha = alpha.toInt()
                } else {
                    heatPaint.alpha = 31
                }
                canvas.drawRoundRect(
                    RectF(
                        startXCal + col * (cellSize + 8),
                        calendarRect.top + row * (cellSize + 8),
                        startXCal + col * (cellSize + 8) + cellSize,
                        calendarRect.top + row * (cellSize + 8) + cellSize
                    ),
                    8f, 8f, heatPaint
                )
            }
        }

        // 8. 底部月末总面积与等级
        val areaEnd = report.totalAreaEnd.formatArea(unit, nf)
        // The footer uses the same unit, number format and suffix as the headline figure, with
        // alpha 204 (about 80%).
        textPaint.textSize = 40f
        textPaint.typeface = Typeface.DEFAULT
        textPaint.alpha = 204
        canvas.drawText(
            context.getString(R.string.monthly_report_total_area_end) + " " + areaEnd + " " +
                unitSuffix + " · Lv." + report.levelEnd,
            60f,
            1360f,
            textPaint
        )

        // The bitmap is handed over only after every section has been drawn.
        BackupExporter.shareImage(context, bitmap)
    }
}
