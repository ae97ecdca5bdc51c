/*
 * Turns an index into a confirm callback that first reports a ButtonAction to the caller and then
 * changes the NavigationTraceViewModel's points.
 */
package app.dashboard.view

import app.utils.ButtonAction
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.NavigationTraceViewModel

class NavigationConfirmLambda(
    private val onConfirm: (ButtonAction) -> Unit,
    private val viewModel: NavigationTraceViewModel,
    private val actionIndex: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Any index outside 0 to 2 reports TICK instead of CONFIRM and removes the last point
        // rather than adding one.
        when (actionIndex) {
            // Indices 0 and 1 behave identically; only index 2 passes true to addNewPoint.
            0 -> {
                onConfirm(ButtonAction.CONFIRM)
                viewModel.addNewPoint(false)
            }

            1 -> {
                onConfirm(ButtonAction.CONFIRM)
                viewModel.addNewPoint(false)
            }

            2 -> {
                onConfirm(ButtonAction.CONFIRM)
                viewModel.addNewPoint(true)
            }

            else -> {
                onConfirm(ButtonAction.TICK)
                viewModel.removeLastPoint()
            }
        }
    }
}
