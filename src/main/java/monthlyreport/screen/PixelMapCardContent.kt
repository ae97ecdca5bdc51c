/*
 * Lays out the pixel-map card body inside a column: a header row, then the map of the report's
 * visited points. The header holds the title and, only when showBreakdown is set, a China/World
 * switch. The switch reads isSelected and reports changes through onSelect, so the caller owns the
 * selection and must build a new instance to show a changed value.
 */
package monthlyreport.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.mainTextSwitch
import monthlyreport.widget.drawPixelMap
import report.MonthlyReportData
import ui.theme.getCardTitle
import com.dalvoro.voyagerevealedandroid.R

internal class PixelMapCardContent(
    private val report: MonthlyReportData,
    private val isSelected: Boolean,
    private val showBreakdown: Boolean,
    private val onSelect: (Boolean) -> Unit
) {
    /**
     * Extension invoke on ColumnScope, so it can only be called inside a Column; the map becomes
     * the column's second child, below the header row.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all leftover width, which pushes the switch to the row's
            // end.
            Text(
                text = stringResource(R.string.monthly_report_pixel_map_title),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.getCardTitle()
            )
            if (showBreakdown) {
                mainTextSwitch(
                    item = Pair(
                        stringResource(R.string.china),
                        stringResource(R.string.world)
                    ),
                    checked = isSelected,
                    onChange = onSelect
                )
            }
        }
        // isChina is the inverse of the switch: unchecked shows the China map and checked shows
        // the world map.
        drawPixelMap(
            points = report.visitedPoints,
            isChina = !isSelected,
            modifier = Modifier.padding(top = 12.dp)
        )
    }
}
