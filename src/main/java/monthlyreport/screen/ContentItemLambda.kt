/*
 * Maps a fixed index to one report card composable, so each list slot can hold its own instance
 * that draws the same card for the given report. Indices 0 to 4 pick the hero, calendar, region,
 * badge and level cards. Any other index falls through to regionCardContent, which draws a titled
 * region card listing countries and provinces.
 */
package monthlyreport.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import ui.theme.getCardTitle
import com.dalvoro.voyagerevealedandroid.R
import report.MonthlyReportData

/**
 * 报告内容条目的 Lambda 实现
 *
 * 索引 0 至 4 用作列表条目内容，其余索引用作地区卡片的内容。
 */
class ContentItemLambda(
    private val report: MonthlyReportData,
    private val index: Int,
) {
    /**
     * 渲染构造时指定索引对应的卡片
     *
     * @param scope 所在的布局作用域
     */
    @Composable
    operator fun invoke(scope: Any) {
        // The index is set once at construction, so an instance always renders the same card; a
        // negative or larger index, such as 7, takes the else branch.
        when (index) {
            0 -> {
                // 0. 英雄卡片
                heroCardView(report)
            }

            1 -> {
                // 1. 日历卡片
                calendarCardView(report)
            }

            2 -> {
                // 2. 地区卡片
                regionCardView(report)
            }

            3 -> {
                // 3. 徽章卡片
                badgeCardView(report.newBadges)
            }

            4 -> {
                // 4. 等级卡片
                levelCardView(report)
            }

            else -> {
                // 地区卡片内容
                regionCardContent(report)
            }
        }
    }
}

/** 地区卡片内容 */
@Composable
internal fun regionCardContent(report: MonthlyReportData) {
                Text(
                    text = stringResource(id = R.string.monthly_report_region_title),
                    style = MaterialTheme.typography.getCardTitle(),
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // Each group appears only when its list is non-empty, so with both lists empty
                // only the title is drawn.
                if (report.countries.isNotEmpty()) {
                    regionGroupView(
                        name = stringResource(id = R.string.monthly_report_region_countries),
                        items = report.countries,
                    )
                }
                if (report.provinces.isNotEmpty()) {
                    regionGroupView(
                        name = stringResource(id = R.string.monthly_report_region_provinces),
                        items = report.provinces,
                    )
                }
}
