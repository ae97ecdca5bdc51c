/*
 * Registers the screen rotation settings destination, shown by ShimmerLambdas.content under a
 * fixed route.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.ShimmerLambdas
import app.util.addComposable

fun NavGraphBuilder.screenRotateSettingsScreen(
) {
	addComposable(this, "screen_rotate_settings", ShimmerLambdas.content)
}
