/*
 * Renders the dashboard's entry row. It reads the dashboard state from DashboardViewModel and
 * shows every entry of buttons only while that state is EXPANDED. The row ends with a toggle
 * button whose icon follows the state. The dashboard and record view models come from the current
 * context cast to ViewModelStoreOwner, while the others use the default owner. A LaunchedEffect
 * keyed on the state value hands the record view model the live state each time it changes.
 */
package app.dashboard.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dashboard.widget.SimpleIconButton
import dashboard.DashboardState
import dashboard.buttons
import map.LocalVrMapState
import app.utils.pxToDp
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DashboardViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DrawTraceViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.FogStyleSettingsViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.NavigationTraceViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.ScreenshotViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.TraceEraserViewModel
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel

@Composable
fun DashboardEntryView(
    modifier: Modifier,
) {
    val density = LocalDensity.current
    // The status-bar top inset in pixels, converted by pxToDp and added to the fixed 8 dp top
    // padding so the row starts below the status bar.
    val bottomPadding = pxToDp(WindowInsets.statusBars.getTop(density))

    val mapState = LocalVrMapState.current

    // Activity 作用域
    val dashboardViewModel: DashboardViewModel =
        viewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner)
    // The cast throws ClassCastException if the current context is not a ViewModelStoreOwner.
    val recordViewModel: RecordViewModel =
        viewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner)
    val fogStyleViewModel: FogStyleSettingsViewModel = viewModel()
    // 截图专用 ViewModel
    val screenshotViewModel: ScreenshotViewModel = viewModel()
    val drawTraceViewModel: DrawTraceViewModel = viewModel()
    val navigationTraceViewModel: NavigationTraceViewModel = viewModel()
    val traceEraserViewModel: TraceEraserViewModel = viewModel()

    // Holds NORMAL until the flow emits its first value.
    val state = dashboardViewModel.dashboardState.collectAsState(DashboardState.NORMAL)

    val isExpanded = state.value == DashboardState.EXPANDED

    // Animates toward 0 dp when expanded and 44 dp otherwise; the same State object is handed to
    // every item.
    val currentWidth = animateDpAsState(
        targetValue = if (isExpanded) 0.dp else 44.dp
    )

    // Restarts, cancelling the previous run, whenever the state value changes; the lambda gets the
    // State object itself rather than a snapshot of its value.
    LaunchedEffect(
        state.value,
        block = UpdateDashboardStateLambda(recordViewModel, state)
    )

    Row(
        modifier = modifier
            .padding(top = 8.dp + bottomPadding, end = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Each button animates in on EXPANDED and out for any other state, and its position in
        // buttons is passed along as index.
        for ((index, button) in buttons.withIndex()) {
            AnimatedVisibility(
                visible = isExpanded,
                content = { DashboardEntryAnimatedItem(button, index, dashboardViewModel, mapState, currentWidth).Content(this) }
            )
        }

        SimpleIconButton(
            iconRes = when (state.value)
            {
                // Any state other than NORMAL or EXPANDED, such as MAP_MARKER, falls to the close
                // icon.
                DashboardState.NORMAL -> R.drawable.ic_grid_dashboard
                DashboardState.EXPANDED -> R.drawable.ic_arrow_right
                else -> R.drawable.ic_close
            },
            contentDescriptionRes = R.string.more,
            onClick = ToggleExpandStateAction(
                state,
                dashboardViewModel,
                screenshotViewModel,     // ✅ 截图专用 VM
                mapState,
                fogStyleViewModel,
                drawTraceViewModel,
                navigationTraceViewModel,
                traceEraserViewModel
            ),
        )
    }
}
