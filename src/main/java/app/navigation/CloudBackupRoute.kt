package app.navigation

import androidx.navigation.NavGraphBuilder
import app.datamanagement.ui.CloudBackupLambdas
import app.util.StreamUtils

// クラウドバックアップ画面
fun NavGraphBuilder.cloudBackupScreen(
) {
	// Registers "cloud_backup"; the file list and settings routes share this prefix.
	StreamUtils.addComposable(this, "cloud_backup", CloudBackupLambdas.Lambda1.content)
}
