/*
 * Registers the data export destination, which takes a query argument "type" configured by
 * ScreenLambda.IntDataArgumentBuilder.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.datamanagement.ui.DataExportLambdas
import app.datamanagement.ui.ScreenLambda
import app.util.addComposableWithArgs

/**
 * A caller supplies the value in the route itself, e.g. "data_export?type=3" hands 3 to the screen
 * as "type".
 */
fun NavGraphBuilder.dataExportScreen() {
	// データ書き出し
	addComposableWithArgs(
		builder = this,
		route = "data_export?type={type}",
		arguments = listOf(
			navArgument("type", ScreenLambda.IntDataArgumentBuilder)
		),
		content = DataExportLambdas.Lambda1.content
	)
}
