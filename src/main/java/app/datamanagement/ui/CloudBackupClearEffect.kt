/*
 * Opens the cloud data import screen with the file path held in state, then clears the view
 * model's local download file; on an empty string it does nothing.
 */
package app.datamanagement.ui

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.CloudBackupFileListViewModel
import model.ImportType

fun CloudBackupClearEffect(navController: NavHostController, viewModel: CloudBackupFileListViewModel, state: State<String>) {
    if (state.value.isNotEmpty()) {
        navController.navigateToDataImport(ImportType.VOYAGE_REVEALED_CLOUD, state.value)
        viewModel.clearLocalDownloadFile()
    }
}
