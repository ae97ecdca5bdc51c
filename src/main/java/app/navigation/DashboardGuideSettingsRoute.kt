package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.settings.screen.IntArgumentInit
import app.settings.screen.SkyLambdas
import app.sysinfo.SystemInfoUtils
import app.util.StreamUtils

// ダッシュボード指導設定
fun NavGraphBuilder.dashboardGuideSettingsScreen(
) {
	// Reachable as "dashboard_guide_settings" or with "?type=N". When type is omitted,
	// intArgument's settings decide what the screen gets.
	StreamUtils.addComposableWithArgs(
		builder = this,
		route = "dashboard_guide_settings?type={type}",
		arguments = SystemInfoUtils.wrapSingleton(
			navArgument("type", IntArgumentInit.intArgument)
		),
		content = SkyLambdas.Lambda1.content
	)
}
