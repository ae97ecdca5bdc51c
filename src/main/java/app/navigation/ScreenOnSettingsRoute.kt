/*
 * Registers the screen-on settings destination as a fixed route with no arguments.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.FlareLambdas
import app.util.addComposable

fun NavGraphBuilder.screenOnSettingsScreen(
) {
	addComposable(this, "screen_on_settings", FlareLambdas.content)
}
