package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.FrostLambdas
import app.util.StreamUtils

fun NavGraphBuilder.languageSettingsScreen(
) {
	// Registers "language_settings"; navigation must use this exact route string.
	StreamUtils.addComposable(this, "language_settings", FrostLambdas.Lambda2.content)
}
