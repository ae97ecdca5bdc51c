/*
 * Full-screen map composable that stacks the map view and its overlay views in one Box. It reads
 * the map state from LocalVrMapState, which an ancestor must provide.
 */
package ui.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.util.AppUtils
import app.util.DrawTraceMapContentView
import app.dashboard.view.DashboardEntryView
import app.dashboard.view.ListContent
import app.dashboard.view.MapMarkerView
import app.dashboard.view.NavigationTraceView
import app.dashboard.view.TraceEraserView
import app.dashboard.view.DrawTraceView
import app.dashboard.view.ScreenshotView
import app.sysinfo.VoyageRevealedLogoView
import map.LocalVrMapState
import map.VrMapView
import map.getMapProvider

@Composable
fun FullMapContent() {
    val state = LocalVrMapState.current
    // Box draws its children in order, so the map sits at the bottom and each later view is
    // layered above it.
    Box(modifier = Modifier.fillMaxSize()) {
        // The map content draws the provider's overlays.
        VrMapView(state, Modifier.fillMaxSize()) {
            AppUtils.DrawTraceMapContentView(getMapProvider(state))
        }
        // Only the logo, the list and the dashboard entry get an alignment here; the other views
        // get none from this Box.
        VoyageRevealedLogoView(Modifier.align(Alignment.BottomEnd))
        ScreenshotView()
        ListContent(Modifier.align(Alignment.BottomStart))
        DrawTraceView()
        NavigationTraceView()
        TraceEraserView()
        MapMarkerView()
        DashboardEntryView(Modifier.align(Alignment.TopEnd))
    }
}
