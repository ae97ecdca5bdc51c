/*
 * Registers the dashboard guide settings destination with one query argument, "type", whose
 * settings come from the builder block IntArgumentInit.intArgument.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.settings.screen.IntArgumentInit
import app.settings.screen.SkyLambdas
import app.util.addComposableWithArgs

// ダッシュボード指導設定
fun NavGraphBuilder.dashboardGuideSettingsScreen(
) {
	// The {type} placeholder must carry the same name given to navArgument, or the value is not
	// delivered as that argument.
	addComposableWithArgs(
		builder = this,
		route = "dashboard_guide_settings?type={type}",
		arguments = listOf(
			navArgument("type", IntArgumentInit.intArgument)
		),
		content = SkyLambdas.content
	)
}
