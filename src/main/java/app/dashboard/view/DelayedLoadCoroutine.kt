/*
 * Waits one second, then has the map marker view model load markers from disk into the given map
 * state.
 */
package app.dashboard.view

import android.content.Context
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.MapMarkerViewModel
import kotlinx.coroutines.delay
import map.MapState

suspend fun DelayedLoadCoroutine(
    mapMarkerViewModel: MapMarkerViewModel,
    context: Context,
    mapState: MapState,
) {
    delay(1000)
    mapMarkerViewModel.loadFromDisk(context, mapState)
}
