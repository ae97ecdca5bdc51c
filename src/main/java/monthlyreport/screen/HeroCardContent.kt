/*
 * Shows the new-area card: a title, the month's new area in large type followed by the area unit,
 * and a smaller line quoting the previous month's area. Both numbers pass through Utils.scaleValue
 * with the current year and then through formatArea with 10 and the current month. Year and month
 * are read from State objects during composition, so a change to either redraws the figures while
 * the report stays fixed.
 */
package monthlyreport.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.utils.Utils
import com.dalvoro.voyagerevealedandroid.R
import report.MonthlyReportData
import ui.theme.getCardTitle
import app.util4.formatRoundedNumber as formatArea

class HeroCardContent(
    private val report: MonthlyReportData,
    private val areaName: String,
    private val yearState: State<Int>,
    private val monthState: State<Int>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Text(
            text = stringResource(R.string.monthly_report_new_area_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = getCardTitle(MaterialTheme.typography),
        )
        val unit = areaName
        // Reading value here subscribes this composable to the state, so updating it triggers
        // recomposition.
        val year = yearState.value
        val month = monthState.value
        // Bottom alignment plus the unit's 4 dp bottom padding keep the small unit near the foot
        // of the large number.
        Row(
            modifier = Modifier.padding(top = 8.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            Text(
                text = formatArea(Utils.scaleValue(report.newArea, year), 10, month),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.headlineLarge,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = unit,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.padding(start = 4.dp, bottom = 4.dp),
            )
        }
        // The format string gets one argument: the formatted previous-month figure and areaName
        // joined by a space.
        Text(
            text = stringResource(
                R.string.monthly_report_prev_month_format,
                "${formatArea(Utils.scaleValue(report.prevMonthArea, year), 10, month)} $areaName",
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.padding(top = 4.dp),
        )
    }
}
