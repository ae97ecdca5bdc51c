package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.FlareLambdas
import app.util.StreamUtils

fun NavGraphBuilder.screenOnSettingsScreen(
) {
	// Registers "screen_on_settings" with FlareLambdas.Lambda1's content and no arguments.
	StreamUtils.addComposable(this, "screen_on_settings", FlareLambdas.Lambda1.content)
}
