/*
 * Builds the trace-drawing console shown on the dashboard while it is in DRAW_TRACE mode.
 * DrawTraceView takes the draw-trace, dashboard and data-import view models from the current
 * ViewModelStoreOwner and collects their point list, distance and validity flows. It passes these
 * values down to the panel, ButtonsView, DescView and DistanceView, which only render them and
 * send clicks back through callbacks. Two confirm dialogs handle quitting and saving; saving hands
 * the points to the import view model. When an import finishes at 100 percent, the dashboard is
 * collapsed after a short pause.
 */
package app.dashboard.view

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DashboardViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DrawTraceViewModel
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataImportViewModel
import kotlinx.coroutines.delay
import app.ui.dialog.CommonDialogView
import app.ui.compose.VerticalSpacer
import app.haptic.rememberHaptic
import app.utils.getNavigationBarHeightForPadding
import app.widget.button.PrimaryButton
import dashboard.DashboardState
import dashboard.LocalPrivacyState
import map.LocalVrMapState

/**
 * 绘制轨迹console view
 *
 */
@Composable
fun DrawTraceView() {
    val actionCallback = rememberHaptic()

    val context = LocalContext.current

    val configuration = LocalConfiguration.current
    val orientation = configuration.orientation

    // Portrait lets the panel span the screen; any other orientation gives it a fixed 360 dp
    // width.
    val widthModifier = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        Modifier.fillMaxWidth()
    } else {
        Modifier.width(360.dp)
    }

    // Only the raw Float of the Dp is kept and passed down to the panel.
    val paddingBottomValue = getNavigationBarHeightForPadding().value
    val dashboardViewState = LocalPrivacyState.current
    val vrMapState = LocalVrMapState.current

    // 绘制轨迹页面独立使用DrawTraceViewModel
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // All three view models come from the same store owner, so they are the same instances any
    // other composable gets from that owner.
    val drawTraceViewModel: DrawTraceViewModel = viewModel(viewModelStoreOwner)
    val dashboardViewModel: DashboardViewModel = viewModel(viewModelStoreOwner)
    val dataImportViewModel: DataImportViewModel = viewModel(viewModelStoreOwner)

    // 监听点位的列表
    val tracePointList by drawTraceViewModel.tracePointList.collectAsStateWithLifecycle()
    // 最后两个的点距离
    val meterToLast by drawTraceViewModel.meterToLast.collectAsStateWithLifecycle()
    // 总共时的距离
    val meterTotal by drawTraceViewModel.meterTotal.collectAsStateWithLifecycle()
    // 是否允许添加点位（太多点位、移动位置太远，都不允许添加）
    val validToAdd by drawTraceViewModel.validToAdd.collectAsStateWithLifecycle(true)
    // 显示退出绘制轨迹模式confirm dialog
    val showQuitConfirmDialog by drawTraceViewModel.showQuitConfirmDialog.collectAsState(false)
    // 显示保存轨迹confirm dialog
    val showImportConfirmDialog by drawTraceViewModel.showImportConfirmDialog.collectAsState(false)

    // 导入数据的加载状态与进度
    val isLoading = dataImportViewModel.isLoadingLiveData.observeAsState(false)
    // Because the initial progress is 0, the import-complete check below cannot pass until the
    // LiveData has delivered a real value.
    val progress = dataImportViewModel.progressLiveData.observeAsState(0)

    // 地图中心变化时刷新与上一点的距离
    LaunchedEffect(vrMapState.center2) {
        // The effect is keyed on the map centre, so every centre change cancels the previous run
        // and starts a new one.
        DrawTraceCenterSuspendLambda(drawTraceViewModel, vrMapState)
    }

    // Keyed on the loading flag, this runs on first composition and again on each change. It
    // closes the dashboard only when loading is false and progress is exactly 100, for example
    // right after an import finishes.
    LaunchedEffect(isLoading.value) {
        // 导入成功时，需要关闭dashboard
        if (!isLoading.value && progress.value == 100) {
            // If this composable leaves composition during the 300 ms pause, the effect is
            // cancelled and the dashboard stays open.
            delay(300)
            dashboardViewModel.toggleExpandState(false)
        }
    }

    // Trace drawing view
    AnimatedVisibility(
        visible = dashboardViewState == DashboardState.DRAW_TRACE,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The panel stays in composition only while DRAW_TRACE is active or its fade-out is still
        // running.
        DrawTraceAnimatedContent(
            widthModifier,
            paddingBottomValue,
            tracePointList,
            meterTotal,
            validToAdd,
            actionCallback,
            drawTraceViewModel,
            meterToLast,
            isLoading,
            progress
        )
    }

    // show quit draw trace mode dialog
    CommonDialogView(
        showQuitConfirmDialog,
        message = stringResource(R.string.quit_draw_trace_mode_without_save),
        cancelText = stringResource(R.string.cancel),
        confirmText = stringResource(R.string.quit),
        onCancel = drawTraceViewModel::dismissQuitConfirmDialog,
        onConfirm = {
            // quit draw trace mode (this also hides the dialog), then close dashboard
            if (drawTraceViewModel.onConfirmQuit(dashboardViewState)) {
                // The dashboard is collapsed only when onConfirmQuit reports true, so a false
                // result leaves it expanded.
                dashboardViewModel.toggleExpandState(false)
            }
        }
    )

    // show save trace confirm dialog
    CommonDialogView(
        showImportConfirmDialog,
        message = stringResource(R.string.draw_trace_save_dialog_tip),
        cancelText = stringResource(R.string.cancel),
        confirmText = stringResource(R.string.confirm_import),
        onCancel = drawTraceViewModel::dismissImportConfirmDialog,
        onConfirm = {
            // The points are read before onConfirmImport clears them and hides this dialog.
            dataImportViewModel.doImportDrawTrace(context, drawTraceViewModel.tracePointList.value)
            drawTraceViewModel.onConfirmImport()
        }
    )
}

/**
 * 按钮定制的地方
 *
 * @param forwardClick 向后还原一步
 * @param backClick    添加点位
 * @param onQuitClicked 右侧文字按钮的点击
 */
@Composable
fun ButtonsView(
    tracePointSize: Int,
    validToAdd: Boolean,
    forwardClick: () -> Unit,
    backClick: () -> Unit,
    onQuitClicked: () -> Unit
) {
    // The add button is centred in the Box, and the undo and save controls are drawn in a Row on
    // top of it.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
    ) {
        // 添加点位按钮
        PrimaryButton(
            stringResource(if (tracePointSize == 0) R.string.start else R.string.add),
            enabled = validToAdd,
            onClick = backClick,
            modifier = Modifier.width(92.dp)
        )

        // Undo is enabled once one point exists, while save needs at least two points, which is
        // the minimum that forms a segment.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // 向后一步按钮
            IconButton(
                onClick = forwardClick,
                modifier = Modifier.size(24.dp),
                enabled = tracePointSize > 0
            ) {
                // The icon is built from the point count, so it is rebuilt whenever that count
                // changes.
                UndoButtonIcon(tracePointSize).Content()
            }

            Spacer(modifier = Modifier.weight(1f))

            TextButton(
                onClick = onQuitClicked,
                enabled = tracePointSize > 1
            ) {
                Text(stringResource(R.string.save))
            }
        }
    }
}

/**
 * Shows a title, one status line chosen from the point count and validity, then the point count
 * and total distance side by side.
 */
@Composable
fun DescView(columnScope: ColumnScope, tracePointSize: Int, meterTotal: Int, validToAdd: Boolean) {
    Text(
        stringResource(R.string.draw_trace_desc_title),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleSmall
    )

    VerticalSpacer(8.dp)

    val desc = when {
        // The checks run in order, so the point-limit message wins. With 101 points it shows even
        // when validToAdd is false. Both limit messages receive their number as a format argument.
        tracePointSize > 100 -> stringResource(R.string.draw_trace_desc_too_many_points, 100)
        !validToAdd -> stringResource(R.string.draw_trace_desc_too_far, 2000)
        (tracePointSize == 0) -> stringResource(R.string.draw_trace_desc_empty)
        (tracePointSize == 1) -> stringResource(R.string.draw_trace_desc_first)
        else -> stringResource(R.string.draw_trace_desc_multi)
    }

    Text(
        desc,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleSmall
    )

    VerticalSpacer(8.dp)

    // Each half gets weight 1f, so the count and the distance each take half the width.
    Row(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.weight(weight = 1f)) {
            Text(
                stringResource(R.string.geo_point_count_colon),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall
            )

            Text(
                tracePointSize.toString(),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall
            )
        }

        Row(modifier = Modifier.weight(weight = 1f)) {
            Text(
                stringResource(R.string.total_distance_colon),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall
            )

            Text(
                when {
                    // Totals up to 999 use the metre format with the integer. At 1000 and above
                    // the km format gets the value divided by 1000, so 1500 becomes 1.5.
                    meterTotal < 1000 -> stringResource(R.string.meter_format, meterTotal)
                    else -> stringResource(R.string.km_2_format, (meterTotal.toDouble() / 1000))
                },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }

    VerticalSpacer(4.dp)
}

// 两点之间的距离view
@Composable
fun DistanceView(meterToLast: Int) {
    // 最后两个点间的距离是多少
    Row(modifier = Modifier.fillMaxWidth()) {
        // The spacer and the text have equal weight, so the distance label starts at the
        // horizontal middle of the row.
        Spacer(modifier = Modifier.weight(1f))
        // The value is shown as a bare integer followed by "m", with no conversion to kilometres.
        Text(
            text = "${meterToLast}m",
            color = MaterialTheme.colorScheme.primary,
            fontSize = 12.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .padding(12.dp)
                .weight(1f)
        )
    }
}
