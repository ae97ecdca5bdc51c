/*
 * Suspend block that, when isCollapsed is false and progress is 100, calls setReady(true) on the
 * map holder's owner and then toggleExpandState(false).
 */
package app.dashboard.view

import androidx.compose.runtime.State
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DashboardViewModel
import kotlinx.coroutines.CoroutineScope
import map.MapState

class ExpandStateSuspendLambda(
    private val mapHolder: MapState,
    private val viewModel: DashboardViewModel,
    private val isCollapsed: State<Boolean>,
    private val progress: State<Int?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!isCollapsed.value) {
            // Act only once progress has reached 100.
            if (progress.value == 100) {
                // A null progress or any other value, such as 99, skips both calls.
                mapHolder.owner.setReady(true)
                viewModel.toggleExpandState(false)
            }
        }
    }
}
