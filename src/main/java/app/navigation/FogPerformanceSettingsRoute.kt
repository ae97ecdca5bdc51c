package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.SunLambdas
import app.util.StreamUtils

fun NavGraphBuilder.fogPerformanceSettingsScreen(
) {
	// Registers "fog_performance_settings"; the screen takes no route arguments, so no query part.
	StreamUtils.addComposable(this, "fog_performance_settings", SunLambdas.Lambda6.content)
}
