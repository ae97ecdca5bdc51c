package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.GlowLambdas
import app.settings.screen.mapStyles
import app.util.StreamUtils

/**
 * Registers "map_style_settings" with GlowLambdas.Lambda2's content and no route arguments.
 */
fun NavGraphBuilder.mapStyleSettingsScreen(
) {
	val mapStyles = mapStyles
	StreamUtils.addComposable(this, "map_style_settings", GlowLambdas.Lambda2.content)
}
