/*
 * UI state for the monthly report: loading flag, shown month, report, navigation flags.
 */
package monthlyreport

import report.MonthlyReportData

data class MonthlyReportUiState(
    val isLoading: Boolean,
    val year: Int,
    val month: Int,
    val report: MonthlyReportData?,
    val hasPrevMonth: Boolean,
    val hasNextMonth: Boolean
)
