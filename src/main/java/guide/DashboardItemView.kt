/*
 * Shows the dashboard tip card in a Popup anchored to the window's top-end corner, and dismiss
 * requests go to onDismiss. The current configuration's orientation sets the card width in
 * DashboardItemContent. The popup offset is rebuilt on each composition from the status bar inset
 * plus fixed dp amounts.
 */
package guide

import android.content.res.Configuration
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import app.utils.dpToPx
import app.utils.pxToDp
import dashboard.DashboardState

/**
 * 引导模式下仪表盘项目提示
 *
 * @param dashboardState 当前选中的仪表盘状态
 * @param onDismiss 关闭时的回调
 */
@Composable
fun UserGuideDashboardItemView(
    dashboardState: DashboardState,
    onDismiss: () -> Unit
) {
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    Popup(
        alignment = Alignment.TopEnd,
        // 正上方偏移一个仪表盘的距离
        offset = run {
            // The inset comes in pixels and is turned into dp so it can be added to the dp
            // constants.
            val statusBarHeightDp =
                pxToDp(WindowInsets.statusBars.getTop(LocalDensity.current))
            // The vertical drop is 16 dp plus the status bar plus 44 dp. A 24 dp status bar gives
            // 84 dp, which is then turned into pixels and truncated to Int.
            val offsetY = dpToPx((16.dp + statusBarHeightDp + 44.dp).value).toInt()
            // 正左放一个仪表盘宽度的当度
            val offsetX = (-dpToPx((44.dp + 20.dp).value)).toInt()
            // The negative X moves the popup 64 dp (44 + 20) left of the top-end anchor, converted
            // to pixels.
            IntOffset(offsetX, offsetY)
        },
        onDismissRequest = onDismiss
    ) {
        DashboardItemContent(isPortrait, dashboardState)
    }
}
