/*
 * Reads the map state's center2 and hands it to the draw-trace view model's center-changed
 * handler.
 */
package app.dashboard.view

import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DrawTraceViewModel
import map.MapState

internal suspend fun DrawTraceCenterSuspendLambda(
    drawTraceViewModel: DrawTraceViewModel,
    cameraProvider: MapState,
) {
    val center = cameraProvider.center2
    drawTraceViewModel.handleMapCenterChanged(center)
}
