/*
 * Draws the calendar card of the monthly report inside a caller's column: a header row with the
 * title and a month label, then a row pairing three stat lines with the month calendar. Every
 * value comes from the single MonthlyReportData given at construction. The invoke extension must
 * run in a ColumnScope during composition, since it reads locale, theme and resources from the
 * composition. The stats column takes the width left over, and the calendar view sits to its
 * right.
 */
package monthlyreport.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalvoro.voyagerevealedandroid.R
import java.text.DateFormatSymbols
import java.util.Locale
import app.locale.LocaleLocal
import monthlyreport.widget.MonthlyReportCalendarView
import monthlyreport.widget.monthNumerals
import report.MonthlyReportData
import ui.theme.getCardTitle

class CalendarCardContent(private val report: MonthlyReportData) {
    @Composable
    operator fun ColumnScope.invoke() {
        val base = getCardTitle(MaterialTheme.typography)
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 lets the title absorb spare width, which pushes the month label to the
            // row's right end.
            Text(
                text = stringResource(R.string.monthly_report_calendar_title),
                color = MaterialTheme.colorScheme.onSurface,
                style = base,
                modifier = Modifier.weight(1f),
            )
            Text(
                // Chinese locales get "<label>月", others the English short month name
                text = if (LocaleLocal.current.language == "zh") {
                    // report.month is treated as 1-based, so it must be 1 to 12: March (3) reads
                    // index 2 here and in the English branch below.
                    monthNumerals[report.month - 1] + "月"
                } else {
                    // With Locale.ENGLISH the short name ignores the device locale, so month 3
                    // gives "Mar".
                    DateFormatSymbols(Locale.ENGLISH).shortMonths[report.month - 1]
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                val activeDays = report.activeDays
                // The count also picks the plural form of the unit, so 1 and 5 active days can get
                // different unit words.
                statItemView(
                    stringResource(R.string.monthly_report_stat_active_days),
                    activeDays.toString(),
                    pluralStringResource(R.plurals.monthly_report_stat_unit_days, activeDays),
                )
                val longestStreak = report.longestStreak
                statItemView(
                    stringResource(R.string.monthly_report_stat_longest_streak),
                    longestStreak.toString(),
                    pluralStringResource(R.plurals.monthly_report_stat_unit_days, longestStreak),
                )
                // A best day of zero or below is shown as a dash with no unit, so 0 gives "-" and
                // an empty string, while 17 gives "17" plus the day-of-month unit.
                val bestDay = report.bestDayOfMonth
                statItemView(
                    stringResource(R.string.monthly_report_stat_best_day),
                    if (bestDay > 0) bestDay.toString() else "-",
                    if (bestDay > 0) stringResource(R.string.monthly_report_stat_unit_day_of_month) else "",
                )
            }

            // The calendar gets the report's year, month and per-day areas as they stand.
            MonthlyReportCalendarView(report.year, report.month, report.dailyAreas)
        }
    }
}
