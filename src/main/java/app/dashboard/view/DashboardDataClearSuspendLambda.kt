/*
 * Finishes a data clear once the dashboard is collapsed and progress reads exactly 100. It
 * refreshes the fog cover, asks for collapse, waits, then resets progress.
 */
package app.dashboard.view

import androidx.compose.runtime.State
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DashboardViewModel
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataClearViewModel
import kotlinx.coroutines.delay
import map.MapState

internal suspend fun DashboardDataClearSuspendLambda(
    cameraProvider: MapState,
    dashboardViewModel: DashboardViewModel,
    dataClearViewModel: DataClearViewModel,
    expandedState: State<Boolean>,
    progressState: State<Int?>,
) {
    val value = expandedState.value
    if (!value) {
        val value2 = progressState.value
        // Null progress or any other value, such as 99, skips every step.
        if (value2 != null && value2 == 100) {
            cameraProvider.owner.refreshFogCover(true)
            dashboardViewModel.toggleExpandState(false)
            // Progress stays at 100 during this pause, so a call made before the reset would
            // repeat the steps.
            delay(500L)
            dataClearViewModel.resetProgress()
        }
    }
}
