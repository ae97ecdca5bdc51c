/*
 * Registers the cloud backup advanced settings destination on the graph being built, under a fixed
 * route with no arguments.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.datamanagement.ui.CloudBackupAdvancedLambdas
import app.util.addComposable

// 詳細設定画面
fun NavGraphBuilder.cloudBackupAdvancedSettingsScreen(
) {
	addComposable(
		this,
		"cloud_backup_advanced_settings",
		CloudBackupAdvancedLambdas.Lambda1.content
	)
}
