/*
 * Registers the backup frequency settings destination; navigating to it needs the route text
 * exactly as written below, with no arguments.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.datamanagement.ui.CloudBackupFrequencyLambdas
import app.util.addComposable

// 自動バックアップ頻度設定画面
fun NavGraphBuilder.cloudBackupFrequancySettingsScreen(
) {
	addComposable(
		this,
		"cloud_backup_frequancy_settings",
		CloudBackupFrequencyLambdas.Lambda1.content
	)
}
