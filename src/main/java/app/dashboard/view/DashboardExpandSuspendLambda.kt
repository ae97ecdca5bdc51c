/*
 * Has the same collapsed-and-100 check as the data-clear handler, but only sets the owner's flag
 * to true and requests collapse. It has no delay and does no progress reset.
 */
package app.dashboard.view

import androidx.compose.runtime.State
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DashboardViewModel
import map.MapState

internal suspend fun DashboardExpandSuspendLambda(
    cameraProvider: MapState,
    dashboardViewModel: DashboardViewModel,
    expandedState: State<Boolean>,
    progressState: State<Int?>,
) {
    val value = expandedState.value
    if (!value) {
        val value2 = progressState.value
        if (value2 != null && value2 == 100) {
            cameraProvider.owner.setFlag(true)
            dashboardViewModel.toggleExpandState(false)
        }
    }
}
