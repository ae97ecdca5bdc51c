/*
 * Turns a confirm press into a no-argument callback that reports a button action before changing
 * markers through the view model.
 */
package app.dashboard.view

import app.utils.ButtonAction
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.MapMarkerViewModel
import map.MapState

internal class ConfirmDeleteAction(private val onAction: Function1<ButtonAction, Unit>, private val viewModel: MapMarkerViewModel, private val mapState: MapState, private val mode: Int) : Function0<Unit> {
    override fun invoke() {
        // Only mode 0 reports REJECT and deletes all markers; any other value reports TICK and
        // removes the selected marker.
        when (mode) {
            0 -> {
                onAction(ButtonAction.REJECT)
                viewModel.doDeleteAllMarkers(mapState)
            }
            else -> {
                onAction(ButtonAction.TICK)
                viewModel.removeSelectedMarker(mapState)
            }
        }
    }
}
