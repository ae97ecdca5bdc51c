/*
 * Registers the number format settings destination, pairing a fixed argument-free route with
 * TideLambdas.content as the screen.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.TideLambdas
import app.settings.screen.numberFormatExamples
import app.util.addComposable

fun NavGraphBuilder.numberFormatSettingsScreen(
) {
	val numberFormatExamples = numberFormatExamples
	addComposable(this, "number_format_settings", TideLambdas.content)
}
