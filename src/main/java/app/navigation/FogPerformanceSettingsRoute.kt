/*
 * Registers the fog performance settings destination on the graph, with a fixed route and no
 * arguments.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.SunLambdas
import app.util.addComposable

fun NavGraphBuilder.fogPerformanceSettingsScreen(
) {
	addComposable(this, "fog_performance_settings", SunLambdas.content)
}
