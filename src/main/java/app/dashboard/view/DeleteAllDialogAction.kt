/*
 * Shows or dismisses the delete-all confirmation dialog through the view model: mode 0 dismisses
 * it, and any other mode shows it.
 */
package app.dashboard.view

import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.MapMarkerViewModel

internal class DeleteAllDialogAction(private val viewModel: MapMarkerViewModel, private val mode: Int) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> viewModel.dismissDeleteAllConfirmDialog()
            else -> viewModel.showDeleteAllConfirmDialog()
        }
    }
}
