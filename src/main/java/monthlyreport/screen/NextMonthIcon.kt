/*
 * Draws the forward arrow for the month navigation control as a composable lambda, dimming it when
 * the next month is unavailable.
 */
package monthlyreport.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalvoro.voyagerevealedandroid.R

/**
 * 下一月份箭头图标
 *
 * @param canGoForward 是否可前进
 */
class NextMonthIcon(
    private val canGoForward: Boolean,
) : @Composable () -> Unit {
    /**
     * 渲染按钮上的箭头图标，不可前进时降低透明度
     */
    @Composable
    override fun invoke() {
        // Availability only changes opacity, 1 versus 0.3; the icon stays laid out at 24dp, and
        // nothing here blocks a tap.
        Icon(
            painter = painterResource(id = R.drawable.ic_navigate_next),
            contentDescription = stringResource(id = R.string.monthly_report_next_month),
            modifier = Modifier
                .size(24.dp)
                .alpha(if (canGoForward) 1f else 0.3f),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}
