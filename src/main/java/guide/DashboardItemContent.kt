/*
 * Draws the guide tip card for one dashboard control. The card is a rounded, surface-coloured
 * column that shows the title for the given state and then its description, with a divider to its
 * right. The description is picked per state and split on newlines, so each paragraph becomes its
 * own Text with a 4 dp gap above it. The card is 150 dp wide in portrait and 180 dp in landscape.
 */
package guide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gps.TipDivider
import com.dalvoro.voyagerevealedandroid.R
import dashboard.DashboardState
import app.ui.compose.VerticalSpacer

/**
 * 引导模式下仪表盘项目提示内容
 *
 * @param isPortrait 是否为竖屏
 * @param state 当前选中的仪表盘状态
 */
@Composable
fun DashboardItemContent(
    isPortrait: Boolean,
    state: DashboardState
) {
    // End arrangement pushes the card and the divider together to the row's end, with the divider
    // placed after the card.
    Row(horizontalArrangement = Arrangement.End) {
        // Only the width changes with orientation; the padding and the 10 dp corner radius stay
        // the same.
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .background(
                    MaterialTheme.colorScheme.surfaceContainer,
                    RoundedCornerShape(10.dp)
                )
                .padding(horizontal = 14.dp, vertical = 8.dp)
                .width(if (isPortrait) 150.dp else 180.dp)
        ) {
            // 标题：根据当前选中的状态显示对应控件名称
            Text(
                text = stringResource(state.titleRes()),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall,
            )
            // 内容：根据当前选中的状态显示对应控件介绍
            val content = when (state) {
                DashboardState.SCREENSHOT -> stringResource(R.string.user_guide_tip_screenshot)
                DashboardState.FOG_STYLE_SETTINGS -> stringResource(R.string.user_guide_tip_fog_style_settings)
                DashboardState.DRAW_TRACE -> stringResource(R.string.user_guide_tip_draw_trace)
                DashboardState.NAVIGATION_TRACE -> stringResource(R.string.user_guide_tip_navigation_trace)
                DashboardState.TRACE_ERASER -> stringResource(R.string.user_guide_tip_trace_eraser)
                // Only this string takes a format argument, the value 100. The other descriptions
                // are plain resources.
                DashboardState.MAP_MARKER -> stringResource(R.string.user_guide_tip_map_marker, 100)
                else -> ""
            }
            // States not listed above give an empty string, and splitting "" gives one empty item,
            // so one spacer and one empty Text are still drawn. For example, "a\nb" gives two
            // paragraphs, each with a 4 dp spacer above it.
            content.split("\n").forEach { paragraph ->
                VerticalSpacer(4.dp)
                Text(
                    text = paragraph,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Adds 4 dp below the last paragraph, on top of the card's 8 dp bottom padding.
            VerticalSpacer(4.dp)
        }
        // The divider is moved 10 dp down from its place in the row, and the card stays where it
        // is.
        TipDivider(Modifier.offset(y = 10.dp))
    }
}
