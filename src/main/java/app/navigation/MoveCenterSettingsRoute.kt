/*
 * Registers the move-center settings destination; its route literal carries a "_route" suffix,
 * which callers must include.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.ShadowLambdas
import app.util.addComposable

fun NavGraphBuilder.moveCenterSettingsScreen(
) {
	addComposable(this, "move_center_settings_route", ShadowLambdas.content)
}
