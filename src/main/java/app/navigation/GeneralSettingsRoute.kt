/*
 * Registers the general settings destination, a fixed argument-free route shown by
 * MoonLambdas.content.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.MoonLambdas
import app.util.addComposable

fun NavGraphBuilder.generalSettingsScreen(
) {
	addComposable(this, "general_settings", MoonLambdas.content)
}
