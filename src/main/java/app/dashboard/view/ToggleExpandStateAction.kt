/*
 * Handles the dashboard's expand button. It reads the current dashboard state and, for a tool
 * state, first asks that tool's view model to leave before DashboardViewModel collapses the
 * dashboard. Each tool view model is passed in, so one action covers every state the button can be
 * pressed in.
 */
package app.dashboard.view

import androidx.compose.runtime.State
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DashboardViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DrawTraceViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.FogStyleSettingsViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.NavigationTraceViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.ScreenshotViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.TraceEraserViewModel
import dashboard.DashboardState
import map.MapState

internal class ToggleExpandStateAction(
    private val dashboardState: State<DashboardState>,
    private val dashboardViewModel: DashboardViewModel,
    private val screenshotViewModel: ScreenshotViewModel,
    private val mapState: MapState,
    private val fogStyleSettingsViewModel: FogStyleSettingsViewModel,
    private val drawTraceViewModel: DrawTraceViewModel,
    private val navigationTraceViewModel: NavigationTraceViewModel,
    private val traceEraserViewModel: TraceEraserViewModel
) : Function0<Unit> {
    /**
     * Expands from NORMAL and collapses from EXPANDED. From a tool state it leaves that tool first.
     * Unlisted states do nothing.
     */
    override fun invoke() {
        // The state is read when the button is pressed, not when the action is built, so the
        // branch follows the latest dashboard state.
        when (dashboardState.value) {
            DashboardState.NORMAL -> dashboardViewModel.toggleExpandState(isExpand = true)
            DashboardState.EXPANDED -> dashboardViewModel.toggleExpandState(isExpand = false)
            // Screenshot mode is always left before collapsing. The tools below collapse only if
            // their quit call returns true.
            DashboardState.SCREENSHOT -> { screenshotViewModel.quitScreenshotMode(mapState); dashboardViewModel.toggleExpandState(isExpand = false) }
            // When tryToQuit returns false, nothing else happens: the dashboard stays expanded in
            // this tool state. Only FOG_STYLE_SETTINGS passes mapState to its quit call.
            DashboardState.FOG_STYLE_SETTINGS -> if (fogStyleSettingsViewModel.tryToQuit(mapState)) dashboardViewModel.toggleExpandState(isExpand = false)
            DashboardState.DRAW_TRACE -> if (drawTraceViewModel.tryToQuit()) dashboardViewModel.toggleExpandState(isExpand = false)
            DashboardState.NAVIGATION_TRACE -> if (navigationTraceViewModel.tryToQuit()) dashboardViewModel.toggleExpandState(isExpand = false)
            DashboardState.TRACE_ERASER -> if (traceEraserViewModel.tryToQuit()) dashboardViewModel.toggleExpandState(isExpand = false)
            // Map marker mode collapses straight away, with no quit call on any view model.
            DashboardState.MAP_MARKER -> dashboardViewModel.toggleExpandState(isExpand = false)
            else -> {}
        }
    }
}
