/*
 * Pushes the current value of a state into RecordViewModel.updateDashboardState after casting it
 * to DashboardState; any other value type throws ClassCastException when the coroutine runs.
 */
package app.dashboard.view

import androidx.compose.runtime.State
import dashboard.DashboardState
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel
import kotlinx.coroutines.CoroutineScope

class UpdateDashboardStateLambda(
    private val mapState: RecordViewModel,
    private val materialTheme: State<Any>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        mapState.updateDashboardState(materialTheme.value as DashboardState)
    }
}
