/*
 * Turns an integer id fixed at construction into one CloudBackupFileListViewModel call, so one
 * class can serve as several click handlers.
 */
package app.datamanagement.ui

import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.CloudBackupFileListViewModel

class CloudBackupFileListAction(
    private val viewModel: CloudBackupFileListViewModel,
    private val actionId: Int,
) : () -> Unit {
    override fun invoke() {
        // Ids 0 to 3 map to the four listed calls; any other id, negative ones included, confirms
        // the delete.
        when (actionId) {
            0 -> viewModel.upToParent()
            1 -> viewModel.refreshFileList()
            2 -> viewModel.tryToDelete()
            3 -> viewModel.dismissDeleteConfirmDialog()
            else -> viewModel.onConfirmDelete()
        }
    }
}
