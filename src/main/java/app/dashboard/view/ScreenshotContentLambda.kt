package app.dashboard.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * 一个 Lambda 类，用于在重新组合时再次调用 `screenshotViewButtons`。
 *
 * 调用前会通过 `updateChangedFlags` 更新重新组合标志。
 *
 * @property isScreenshotVisible 传给 screenshotViewButtons 的第一个参数。
 * @property showAppBar 传给 screenshotViewButtons 的第二个参数。
 * @property showBottomNav 传给 screenshotViewButtons 的第三个参数。
 * @property listState 传给 screenshotViewButtons 的文本参数。
 * @param composerParam 父 Composable 的 changeMask。
 */
class ScreenshotContentLambda(
    private val isScreenshotVisible: Boolean,
    private val showAppBar: Boolean,
    private val showBottomNav: Boolean,
    private val listState: String,
    private val composerParam: Int
) : (Composer, Int) -> Unit {
    /**
     * 调用 Lambda。
     * 参数 `p1` 和 `p2` 是由 Compose 运行时传入的参数。
     */
    @Suppress("unused")
    override fun invoke(p1: Composer, p2: Int) {
        // 将捕获的状态值转发给 screenshotViewButtons 函数
        screenshotViewButtons(
            this.isScreenshotVisible,
            this.showAppBar,
            this.showBottomNav,
            this.listState,
            p1,
            updateChangedFlags(this.composerParam or 1)
        )
    }
}
