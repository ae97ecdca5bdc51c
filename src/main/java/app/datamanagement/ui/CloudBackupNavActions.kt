package app.datamanagement.ui

import android.content.Context
import androidx.navigation.NavHostController
import app.backup.CloudBackup
import model.CloudBackupLoadState
import app.settings.screen.navigateToThirdAppDataGuide
import app.utils.ToastHelper
import com.dalvoro.voyagerevealedandroid.R

/**
 * kind chooses the action. Any value outside 0 to 4 falls through to the advanced settings route.
 */
class CloudBackupNavActions(private val kind: Int) : (Context, NavHostController) -> Unit {

    companion object {
        val initialNavigation =  CloudBackupNavActions(0)
        val onTestConnectionNav = CloudBackupNavActions(1)
        val onFileListNav = CloudBackupNavActions(2)
        val onFrequencyNav = CloudBackupNavActions(3)
        val onNetworkNav = CloudBackupNavActions(4)
        val onAdvancedNav = CloudBackupNavActions(5)
    }

    override fun invoke(context: Context, navController: NavHostController) {
        when (kind) {
            0 -> navController.navigateToThirdAppDataGuide()
            // A backup starts only when the status is SUCCESS and none is running. Status is
            // checked first, so an untested connection shows its tip even during a backup.
            1 -> {
                // Back up now
                // Check if connection test passed
                if (CloudBackup.statusFlow.value != CloudBackupLoadState.SUCCESS) {
                    // If connection hasn't been tested successfully yet, show a prompt
                    ToastHelper.showToast(R.string.cloud_backup_connection_test_first_tip)
                } else if (CloudBackup.inProgressFlow.value) {
                    // If backup is in progress, show a tip to the user
                    ToastHelper.showToast(R.string.cloud_backup_backup_now_in_progress_tip)
                } else {
                    // If connection test passed and no backup in progress, start backup
                    CloudBackup.startBackup()
                }
            }

            // The file list also requires a SUCCESS status. Otherwise the same tip is shown and no
            // navigation happens.
            2 -> {
                // File list
                // Check if connection test passed
                if (CloudBackup.statusFlow.value != CloudBackupLoadState.SUCCESS) {
                    // If connection hasn't been tested successfully yet, show a prompt
                    ToastHelper.showToast(R.string.cloud_backup_connection_test_first_tip)
                } else {
                    navController.navigate("cloud_backup_file_list")
                }
            }

            // Route strings must match the navigation graph exactly, because navigate throws
            // IllegalArgumentException for an unknown route.
            3 -> navController.navigate("cloud_backup_frequancy_settings")
            4 -> navController.navigate("cloud_backup_network_settings")
            else -> navController.navigate("cloud_backup_advanced_settings")
        }
    }
}
