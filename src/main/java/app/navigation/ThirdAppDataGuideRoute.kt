/*
 * Registers the third-party data import guide destination with one query argument, "type", set up
 * by IntArgumentInit.intArgumentAlt rather than the intArgument block the dashboard guide uses.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.settings.screen.IntArgumentInit
import app.settings.screen.WeatherLambdasB
import app.util.addComposableWithArgs

// サードアプリデータ取り込み指南
fun NavGraphBuilder.thirdAppDataGuideScreen(
) {
	// For example, "third_app_data_guide?type=2" passes 2 to the screen as "type".
	addComposableWithArgs(
		builder = this,
		route = "third_app_data_guide?type={type}",
		arguments = listOf(
			navArgument("type", IntArgumentInit.intArgumentAlt)
		),
		content = WeatherLambdasB.content
	)
}
