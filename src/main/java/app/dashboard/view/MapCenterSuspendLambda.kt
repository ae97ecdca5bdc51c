/*
 * Suspend block that reads the map holder's current center as a DoubleArray and passes it to the
 * view model's handleMapCenterChanged.
 */
package app.dashboard.view

import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.NavigationTraceViewModel
import kotlinx.coroutines.CoroutineScope
import map.MapState

class MapCenterSuspendLambda(
    private val viewModel: NavigationTraceViewModel,
    private val mapHolder: MapState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cp: DoubleArray = mapHolder.getCenter()
        viewModel.handleMapCenterChanged(cp)
    }
}
