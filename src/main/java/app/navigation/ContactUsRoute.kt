package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.SnowLambdas
import app.util.StreamUtils

fun NavGraphBuilder.contactUsScreen(
) {
	// Registers "contact_us" with SnowLambdas.Lambda6's content; the route takes no arguments.
	StreamUtils.addComposable(this, "contact_us", SnowLambdas.Lambda6.content)
}
