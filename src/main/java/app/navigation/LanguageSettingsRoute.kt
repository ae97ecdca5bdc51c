/*
 * Registers the language settings destination under a fixed route with no arguments.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.FrostLambdas
import app.util.addComposable

fun NavGraphBuilder.languageSettingsScreen(
) {
	addComposable(this, "language_settings", FrostLambdas.content)
}
