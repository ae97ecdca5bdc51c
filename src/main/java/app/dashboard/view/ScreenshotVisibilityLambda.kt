package app.dashboard.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * 一个 Lambda 类，用于在可见性动画下渲染截图视图的按钮。
 *
 * 此 Lambda 读取捕获的状态值，并将其转发给 `screenshotViewButtons` Composable 函数。
 *
 * @property isScreenshotVisible 传给 screenshotViewButtons 的第一个参数。
 * @property showAppBar 其值作为 screenshotViewButtons 的第二个参数。
 * @property showBottomNav 其值作为 screenshotViewButtons 的第三个参数。
 * @property listState 其值作为 screenshotViewButtons 的文本参数。
 */
class ScreenshotVisibilityLambda(
    private val isScreenshotVisible: Boolean,
    private val showAppBar: State<Boolean>,
    private val showBottomNav: State<Boolean>,
    private val listState: State<String>
) : @Composable AnimatedVisibilityScope.() -> Unit {
    /**
     * 调用 Lambda。
     */
    @Suppress("unused")
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        // 通过捕获的属性调用底层的 screenshotViewButtons Composable
        screenshotViewButtons(
            isScreenshotVisible,
            showAppBar.value,
            showBottomNav.value,
            listState.value
        )
    }
}
