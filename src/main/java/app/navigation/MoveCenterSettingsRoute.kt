package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.ShadowLambdas
import app.util.StreamUtils

fun NavGraphBuilder.moveCenterSettingsScreen(
) {
	// Like start_record_settings_route, this name ends in "_route"; navigate with the full string.
	StreamUtils.addComposable(this, "move_center_settings_route", ShadowLambdas.Lambda2.content)
}
