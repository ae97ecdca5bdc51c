package monthlyreport.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import java.util.Calendar

/**
 * Chinese numerals one to twelve; the calendar card titles a month with entry month - 1 plus "月".
 */
val monthNumerals = listOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二")

/**
 * The month as a heat map: one column per week, one row per weekday (Monday first), each day's
 * cell stronger the more area it revealed ([dailyAreas], index 0 is day 1).
 */
@Composable
fun MonthlyReportCalendarView(year: Int, month: Int, dailyAreas: List<Double>, modifier: Modifier = Modifier) {
    val cal = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }
    // Mon=0 .. Sun=6, as in the shared image.
    val firstDayCol = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7
    val weeks = (dailyAreas.size + firstDayCol + 6) / 7
    val maxArea = dailyAreas.maxOrNull() ?: 0.0
    val color = MaterialTheme.colorScheme.primary
    val cell = 14.dp
    val gap = 3.dp
    Canvas(modifier.size(width = (cell + gap) * weeks, height = (cell + gap) * 7)) {
        val cellPx = cell.toPx()
        val stepPx = cellPx + gap.toPx()
        for (day in dailyAreas.indices) {
            val slot = day + firstDayCol
            val area = dailyAreas[day]
            // Days without area keep a faint cell so the month's shape shows.
            val alpha = if (area > 0 && maxArea > 0) (0.4 + 0.6 * area / maxArea).toFloat() else 0.12f
            drawRoundRect(
                color = color.copy(alpha = alpha),
                topLeft = Offset(slot / 7 * stepPx, slot % 7 * stepPx),
                size = Size(cellPx, cellPx),
                cornerRadius = CornerRadius(cellPx / 4),
            )
        }
    }
}
