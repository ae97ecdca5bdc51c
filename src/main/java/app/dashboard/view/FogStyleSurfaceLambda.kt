/*
 * Wraps the fog style settings card for an animated visibility block: each invoke draws a
 * RoundCard in the theme's surface color, and its content is a RoundCardContentLambda built from
 * the stored states and view models. The states are renamed on the way: typographyScale becomes
 * windowWidthSizeClass, isLandscape becomes brightness, brightness becomes mode and mode becomes
 * pace. As a result, the boolean state picks between isLandscape and brightness, and mode drives
 * the thickness index.
 */
package app.dashboard.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.RoundCard
import map.MapState
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DashboardViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.FogStyleSettingsViewModel

/**
 * 在可见性动画下渲染迷雾样式设置的圆角卡片。
 *
 * @param content 圆角卡片的修饰符（另加 16dp 水平内边距）。
 * @param paddingValues 圆角卡片的垂直内边距。
 * @param showTopBar 传给卡片内容的修饰符。
 * @param showFallback 传给卡片内容的回调。
 * @param typographyScale 传给卡片内容的布尔状态。
 * @param isLandscape 布尔状态为 true 时使用的数值状态。
 * @param brightness 布尔状态为 false 时使用的数值状态。
 * @param mode 索引选择器的当前索引状态。
 * @param materialTheme 迷雾样式设置的视图模型。
 * @param mapState 地图相关的状态。
 * @param dashboardViewModel 仪表盘视图模型。
 */
class FogStyleSurfaceLambda(
    private val content: Modifier,
    private val paddingValues: Dp,
    private val showTopBar: Modifier,
    private val showFallback: () -> Unit,
    private val typographyScale: State<Boolean>,
    private val isLandscape: State<Number>,
    private val brightness: State<Number>,
    private val mode: State<Number>,
    private val materialTheme: FogStyleSettingsViewModel,
    private val mapState: MapState,
    private val dashboardViewModel: DashboardViewModel
) {
    @Suppress("unused")
    @Composable
    operator fun invoke(p1: AnimatedVisibilityScope) {
        // Horizontal padding is fixed at 16dp and vertical padding comes from paddingValues; the
        // content lambda builds a new RoundCardContentLambda on each composition and invokes it
        // with the card's ColumnScope receiver.
        RoundCard(
            content.padding(
                horizontal = 16.dp,
                vertical = paddingValues
            ),
            MaterialTheme.colorScheme.surface,
            { RoundCardContentLambda(
                modifier = showTopBar,
                content = showFallback,
                windowWidthSizeClass = typographyScale,
                brightness = isLandscape,
                mode = brightness,
                pace = mode,
                viewModel = materialTheme,
                mapState = mapState,
                dashboardViewModel = dashboardViewModel
            ).invoke(this) }
        )
    }
}
