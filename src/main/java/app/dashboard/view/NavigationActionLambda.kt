/*
 * Wraps a NavigationTraceViewModel and an index as a no-argument callback that makes exactly one
 * view-model call per invocation.
 */
package app.dashboard.view

import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.NavigationTraceViewModel

class NavigationActionLambda(
    private val viewModel: NavigationTraceViewModel,
    private val actionIndex: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Indices 0 to 3 pick a fixed action; any other value, negatives included, dismisses the
        // import confirm dialog.
        when (actionIndex) {
            0 -> viewModel.switchTransportation()

            1 -> viewModel.fetchDirection()

            2 -> viewModel.tryToImport()

            3 -> viewModel.dismissQuitConfirmDialog()

            else -> viewModel.dismissImportConfirmDialog()
        }
    }
}
