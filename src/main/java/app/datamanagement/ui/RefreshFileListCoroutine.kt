package app.datamanagement.ui

import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.CloudBackupFileListViewModel

/** Refreshes the file list of the given cloud backup file list view model. */
suspend fun refreshFileListCoroutine(viewModel: CloudBackupFileListViewModel) {
    // This suspends until refreshFileList returns, so it must run inside a coroutine.
    viewModel.refreshFileList()
}
