/*
 * Registers the cloud backup file list destination, using ListSlots.Lambda3's content rather than
 * a Lambda1 member.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.datamanagement.ui.ListSlots
import app.util.addComposable

// ファイル一覧画面
fun NavGraphBuilder.cloudBackupFileListScreen(
) {
	addComposable(this, "cloud_backup_file_list", ListSlots.Lambda3.content)
}
