package app.dashboard.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.gps.FogSizes
import map.MapState
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DashboardViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.FogStyleSettingsViewModel

/**
 * 一个 Lambda 类，用于构建圆角卡片内容：在 Column 中依次放置标题、两个选择器和一个按钮。
 *
 * @param modifier 应用于内容布局的修饰符（另加 12dp 垂直内边距）。
 * @param content 传给各个子组件的回调。
 * @param windowWidthSizeClass 布尔状态，决定选择器使用哪一个数值状态。
 * @param brightness 布尔状态为 true 时选择器使用的数值。
 * @param mode 布尔状态为 false 时选择器使用的数值。
 * @param pace 索引选择器的当前索引。
 * @param viewModel 迷雾样式设置的视图模型。
 * @param mapState 地图相关的状态。
 * @param dashboardViewModel 用于管理仪表盘逻辑的视图模型。
 */
class RoundCardContentLambda(
    private val modifier: Modifier,
    private val content: () -> Unit,
    private val windowWidthSizeClass: State<Boolean>,
    private val brightness: State<Number>,
    private val mode: State<Number>,
    private val pace: State<Number>,
    private val viewModel: FogStyleSettingsViewModel,
    private val mapState: MapState,
    private val dashboardViewModel: DashboardViewModel
) {
    /**
     * 构建标题、选择器和按钮。
     */
    @Suppress("unused")
    @Composable
    operator fun invoke(p1: ColumnScope) {
        // The outer ColumnScope is unused. This nested Column supplies the scope for align, and
        // its 12dp vertical padding is added after the caller's modifier.
        Column(
            modifier = modifier.padding(vertical = 12.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // One read drives both the header and the selector flag. The selector value reads the
            // state again, and that read sees the same snapshot during this composition.
            val isVisible = windowWidthSizeClass.value
            // This needs the nested Column's receiver, so it cannot be hoisted outside the Column.
            val headerModifier = Modifier.align(Alignment.CenterHorizontally)

            // 标题
            ListContent.Header(
                isVisible,
                headerModifier,
                content
            )

            // 设置列表
            ListContent.ValueSelector(
                isVisible,
                if (windowWidthSizeClass.value) (brightness.value).toInt() else (mode.value).toInt(),
                content
            )
            // Number states are cut down with toInt, so 2.9 becomes 2. The number of thickness
            // steps is passed next to the index.
            ListContent.IndexSelector(
                (pace.value).toInt(),
                FogSizes.thicknessScales.size,
                content
            )

            // 操作按钮
            ListContent.ActionButton(
                {
                    viewModel.saveFogStyle(mapState)
                    dashboardViewModel.toggleExpandState(false)
                },
                content
            )
        }
    }
}
