/*
 * Registers the data management destination with no arguments, shown through
 * DataManagementLambdas.Lambda6.content.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.datamanagement.ui.DataManagementLambdas
import app.util.addComposable

// データ管理
fun NavGraphBuilder.dateManagmentScreen(
) {
	addComposable(this, "data_management", DataManagementLambdas.Lambda6.content)
}
