/*
 * Wraps a view model month switch as a no-argument callback for a navigation button.
 */
package monthlyreport.screen

import com.dalvoro.voyagerevealedandroid.business.monthlyreport.viewmodel.MonthlyReportViewModel

/**
 * 月份切换动作的 Lambda 实现
 */
class MonthNavigationAction(
    private val viewModel: MonthlyReportViewModel,
    private val direction: Int,
) : () -> Unit {
    /** 根据方向请求 ViewModel 加载对应月份 */
    override fun invoke() {
        // Only 0 goes back; any other value, such as 1 or -1, loads the next month.
        when (direction) {
            0 -> viewModel.loadPrevMonth()
            else -> viewModel.loadNextMonth()
        }
    }
}
