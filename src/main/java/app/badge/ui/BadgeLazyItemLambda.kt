/*
 * Builds a lazy list item that casts its data according to id: 0 shows a BadgeGroup through
 * BadgeGroupView, and any other id shows a MonthlyReportData share view, each receiving the flag.
 */
package app.badge.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.badge.view.BadgeGroupView
import com.dalvoro.voyagerevealedandroid.business.badge.model.BadgeGroup
import monthlyreport.screen.shareButtonsView
import report.MonthlyReportData

internal fun BadgeLazyItemLambda(
    id: Int,
    flag: Boolean,
    data: Any
): @Composable LazyItemScope.() -> Unit = {
    when (id) {
        0 -> BadgeGroupView(data as BadgeGroup, flag)
        else -> shareButtonsView(data as MonthlyReportData, flag)
    }
}
