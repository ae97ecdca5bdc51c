/*
 * Registers the cloud backup destination; its route is matched whole, so the longer cloud_backup_*
 * routes stay separate destinations.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.datamanagement.ui.CloudBackupLambdas
import app.util.addComposable

// クラウドバックアップ画面
fun NavGraphBuilder.cloudBackupScreen(
) {
	addComposable(this, "cloud_backup", CloudBackupLambdas.Lambda1.content)
}
