package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.map.PolylineComposable
import app.map.toPoint
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DrawTraceViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.NavigationTraceViewModel
import dashboard.DashboardState
import dashboard.LocalPrivacyState
import map.MapProvider
import ui.theme.ColorPalette

/**
 * Map content of the draw and navigation trace tools on the map of [provider]: the points drawn so
 * far, or the fetched route (the points set so far until one is fetched), as a line in the trace
 * colour.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun AppUtils.DrawTraceMapContentView(provider: MapProvider) {
    val drawTraceViewModel: DrawTraceViewModel = viewModel()
    val navigationTraceViewModel: NavigationTraceViewModel = viewModel()
    val drawnPoints = drawTraceViewModel.tracePointList.collectAsState().value
    val routePoints = navigationTraceViewModel.polylinePointList.collectAsState().value
    val stopPoints = navigationTraceViewModel.tracePointList.collectAsState().value
    val line = when (LocalPrivacyState.current) {
        DashboardState.DRAW_TRACE -> drawnPoints
        DashboardState.NAVIGATION_TRACE -> routePoints.ifEmpty { stopPoints }
        else -> emptyList()
    }
    if (line.size > 1) {
        PolylineComposable(line.map { it.toPoint() }, ColorPalette.traceColor.toLong() and 0xFFFFFFFFL, 4f, 0L, 1f)()
    }
}
