/*
 * Keeps map marker edit mode in line with the dashboard state. It enters edit mode for MAP_MARKER
 * and quits it for every other state, so each call settles the view model one way or the other.
 */
package app.dashboard.view

import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.MapMarkerViewModel
import dashboard.DashboardState
import map.MapState

suspend fun MapMarkerEditModeCoroutine(
    mode: DashboardState,
    mapMarkerViewModel: MapMarkerViewModel,
    mapState: MapState,
) {
    if (mode == DashboardState.MAP_MARKER)
    {
        mapMarkerViewModel.enterMapMarkerEditMode(mapState)
    }
    else
    {
        mapMarkerViewModel.quitMapMarkerEditMode(mapState)
    }
}
