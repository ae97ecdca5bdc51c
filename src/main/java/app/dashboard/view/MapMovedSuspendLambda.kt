/*
 * Forwards a map-moved event to the marker view model's handler, without arguments.
 */
package app.dashboard.view

import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.MapMarkerViewModel

internal suspend fun MapMovedSuspendLambda(
    mapMarkerViewModel: MapMarkerViewModel,
) {
    mapMarkerViewModel.handleMapMoved()
}
