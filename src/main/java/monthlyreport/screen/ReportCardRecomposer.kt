/*
 * Holds pixelMapCardView's four arguments and forwards them unchanged from invoke, so the card can
 * be passed around as a callable object.
 */
package monthlyreport.screen

import androidx.compose.runtime.Composable
import report.MonthlyReportData

private class ReportCardRecomposer(
    private val report: MonthlyReportData,
    private val isSelected: Boolean,
    private val onSelect: (Boolean) -> Unit,
    private val isCompact: Boolean
) {
    @Composable
    operator fun invoke() = pixelMapCardView(report, isSelected, onSelect, isCompact)
}
