/*
 * Turns a button press into a draw-trace edit. Kind 0 reports TICK and then removes the last
 * point; any other kind reports CONFIRM and then adds a new point.
 */
package app.dashboard.view

import app.utils.ButtonAction
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DrawTraceViewModel

internal class DrawTraceButtonLambda(
    val kind: Int,
    val lambda: (ButtonAction) -> Unit,
    val drawTraceViewModel: DrawTraceViewModel,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                (lambda)(ButtonAction.TICK)
                drawTraceViewModel.removeLastPoint()
            }
            else -> {
                (lambda)(ButtonAction.CONFIRM)
                drawTraceViewModel.addNewPoint()
            }
        }
    }
}
