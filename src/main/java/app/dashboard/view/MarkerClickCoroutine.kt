/*
 * Passes a marker click to the view model only while the dashboard is in MAP_MARKER state; in any
 * other state it does nothing.
 */
package app.dashboard.view

import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.MapMarkerViewModel
import dashboard.DashboardState
import map.MapState

suspend fun MarkerClickCoroutine(
    mode: DashboardState,
    mapMarkerViewModel: MapMarkerViewModel,
    mapState: MapState,
) {
    if (mode == DashboardState.MAP_MARKER)
    {
        mapMarkerViewModel.handleMarkerClick(mapState)
    }
}
