/*
 * Renders the long monthly report view; a nonzero capturing value only adds a VoyageRevealedTheme
 * wrapper around that same view.
 */
package monthlyreport.screen

import androidx.compose.runtime.Composable
import ui.theme.VoyageRevealedTheme
import report.MonthlyReportData

internal class ShareButtonsContent(
    private val capturing: Int,
    private val report: MonthlyReportData,
    private val monthTitle: String,
    private val showBreakdown: Boolean
) {
    @Composable
    operator fun invoke() {
        if (capturing == 0) {

            monthlyReportLongImageView(
                report = report,
                monthLabel = monthTitle,
                maskGlobalHex = showBreakdown
            )

        } else {
            // The nested call passes capturing 0, so it takes the first branch and the recursion
            // stops after one level.
            VoyageRevealedTheme {
                ShareButtonsContent(
                    0,
                    report,
                    monthTitle,
                    showBreakdown
                )()
            }
        }
    }
}
