/*
 * Registers the data import destination with two query arguments, "type" and "path", each
 * configured by its own ScreenLambda builder block.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.datamanagement.ui.DataImportLambdas
import app.datamanagement.ui.ScreenLambda
import app.util.addComposableWithArgs

// データ取り込み
fun NavGraphBuilder.dataImportScreen(
) {
	// Query values are read by name, so "data_import?type=2&path=x" sets type to 2 and path to x;
	// a path holding '&' or '?' must be URL-encoded first.
	addComposableWithArgs(
		builder = this,
		route = "data_import?type={type}&path={path}",
		arguments = listOf(
			navArgument("type", ScreenLambda.IntDataArgumentBuilderAlt),
			navArgument("path", ScreenLambda.StringNavArgumentBuilder)
		),
		content = DataImportLambdas.Lambda1.content
	)
}
