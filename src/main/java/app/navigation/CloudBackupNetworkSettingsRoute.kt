/*
 * Registers the cloud backup network settings destination, a fixed route with no arguments, drawn
 * by CloudBackupNetworkLambdas.Lambda1.content.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.datamanagement.ui.CloudBackupNetworkLambdas
import app.util.addComposable

// ネットワーク設定画面
fun NavGraphBuilder.cloudBackupNetworkSettingsScreen(
) {
	addComposable(
		this,
		"cloud_backup_network_settings",
		CloudBackupNetworkLambdas.Lambda1.content
	)
}
