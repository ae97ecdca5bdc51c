/*
 * Forwards the map's camera parameters to the trace-eraser view model only while the dashboard is
 * in TRACE_ERASER mode. In any other mode the camera is not read.
 */
package app.dashboard.view

import dashboard.DashboardState
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.TraceEraserViewModel
import map.MapState

internal suspend fun TraceEraserCameraSuspendLambda(
    mode: DashboardState,
    traceEraserViewModel: TraceEraserViewModel,
    cameraProvider: MapState,
) {
    if (mode == DashboardState.TRACE_ERASER) {
        val cameraParams = cameraProvider.cameraParams2
        traceEraserViewModel.handleMapCameraChanged(cameraParams)
    }
}
