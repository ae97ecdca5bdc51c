package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.datamanagement.ui.DataImportLambdas
import app.datamanagement.ui.ScreenLambda
import app.util.StreamUtils
import collections.ArrayUtils2

// データ取り込み
fun NavGraphBuilder.dataImportScreen(
) {
	// Both query values are optional. A path containing "&" or "/" must be URI-encoded first, or
	// the route parsing splits it.
	StreamUtils.addComposableWithArgs(
		builder = this,
		route = "data_import?type={type}&path={path}",
		arguments = ArrayUtils2.asList(
			arrayOf(
				navArgument("type", ScreenLambda.IntDataArgumentBuilderAlt),
				navArgument("path", ScreenLambda.StringNavArgumentBuilder)
			)
		),
		content = DataImportLambdas.Lambda1.content
	)
}
