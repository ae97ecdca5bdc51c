/*
 * Holds a card choice and its report so that callers can draw the chosen monthly-report card by
 * invoking one object inside composition.
 */
package monthlyreport.screen

import androidx.compose.runtime.Composable
import report.MonthlyReportData

/** [kind] picks the card: 0 [calendarCardView], 1 [heroCardView], 2 [levelCardView], otherwise [regionCardView]. */
class MonthlyReportCardUpdater(
    private val kind: Int,
    private val data: MonthlyReportData,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> calendarCardView(data)
            1 -> heroCardView(data)
            2 -> levelCardView(data)
            else -> regionCardView(data)
        }
    }
}
