/*
 * Draws the back arrow for the month navigation control as a composable lambda, dimmed when no
 * earlier month is available.
 */
package monthlyreport.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalvoro.voyagerevealedandroid.R

/**
 * 上一月份箭头图标
 *
 * @param canGoBack 是否可回退
 */
class PrevMonthIcon(
    private val canGoBack: Boolean,
) : @Composable () -> Unit {
    /**
     * 渲染上一月份按钮内部的箭头图标，不可回退时降低透明度
     */
    @Composable
    override fun invoke() {
        // Reuses the next-arrow drawable turned 180 degrees so it points back and the two buttons
        // match; like the forward icon, it sits at 24dp and drops to 0.3 opacity when going back
        // is unavailable.
        Icon(
            painter = painterResource(id = R.drawable.ic_navigate_next),
            contentDescription = stringResource(id = R.string.monthly_report_prev_month),
            modifier = Modifier
                .size(24.dp)
                .rotate(180f)
                .alpha(if (canGoBack) 1f else 0.3f),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}
