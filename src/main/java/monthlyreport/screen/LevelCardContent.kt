/*
 * Renders the level card body inside a Column: a title, a row with the start and end levels plus
 * an up-count label, and the end-of-period total area. The area is converted to the unit held in
 * areaState and rounded with precisionState. Both are Compose State values read during
 * composition, so changing either one redraws this content. The caller supplies levelUpCount, and
 * it is not derived from the two levels here.
 */
package monthlyreport.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.compose.AreaInfoView
import com.dalvoro.voyagerevealedandroid.R
import app.util4.formatRoundedNumber
import app.utils.Utils
import report.MonthlyReportData
import ui.theme.getCardTitle

/**
 * 等级卡片内容组合
 *
 * @param report 月度报告数据
 * @param levelUpCount 升级次数
 * @param areaState 面积单位状态
 * @param precisionState 面积精度状态
 */
class LevelCardContent(
    private val report: MonthlyReportData,
    private val levelUpCount: Int,
    private val areaState: State<Int>,
    private val precisionState: State<Int>,
) {
    /** 展示等级变化与期末总面积 */
    @Composable
    operator fun ColumnScope.invoke() {
        // 卡片标题：等级变化
        Text(
            text = stringResource(id = R.string.monthly_report_level_title),
            style = MaterialTheme.typography.getCardTitle(),
            color = MaterialTheme.colorScheme.onSurface,
        )

        // 等级变化行：Lv.X → Lv.Y
        Row(
            modifier = Modifier.padding(top = 8.dp),
        ) {
            // Both texts in this row use alignByBaseline, so the large level text and the smaller
            // label share one baseline despite their different font sizes.
            Text(
                text = buildString {
                    // The levels are joined as given: levelStart 3 and levelEnd 5 give "Lv.3 →
                    // Lv.5", and an unchanged level shows, for example, "Lv.4 → Lv.4".
                    append("Lv.")
                    append(report.levelStart)
                    append(" → Lv.")
                    append(report.levelEnd)
                },
                style = MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.alignByBaseline(),
            )

            // Only a positive count uses the plural resource, which receives the count both to
            // choose the plural form and as the format argument; a count of 0 or below shows the
            // no-change text.
            val upCountText = if (levelUpCount > 0) {
                pluralStringResource(
                    R.plurals.monthly_report_level_up,
                    levelUpCount,
                    levelUpCount
                )
            } else {
                stringResource(
                    R.string.monthly_report_level_no_change
                )
            }
            Text(
                text = upCountText,
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .alignByBaseline(),
            )
        }

        // 期末总面积：按所选单位换算并格式化后附上单位
        Text(
            text = stringResource(id = R.string.monthly_report_total_area_end) + " " + formatRoundedNumber(
                Utils.scaleValue(report.totalAreaEnd, areaState.value),
                10,
                precisionState.value,
            ) + " " + AreaInfoView.unitSuffix(
                areaState.value
            ) + "²",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(top = 4.dp),
        )
    }
}
