package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.datamanagement.ui.ScreenLambdas
import app.datamanagement.ui.ScreenLambda
import app.util.addComposableWithArgs

/**
 * Export takes only type. Its builder is IntNavArgumentBuilder, not the Alt builder data_import
 * uses.
 */
fun NavGraphBuilder.dataExportScreen() {
	// データ書き出し
	addComposableWithArgs(
		builder = this,
		route = "data_export?type={type}",
		arguments = listOf(
			navArgument("type", ScreenLambda.IntNavArgumentBuilder)
		),
		content = ScreenLambdas.dataExport.content
	)
}
