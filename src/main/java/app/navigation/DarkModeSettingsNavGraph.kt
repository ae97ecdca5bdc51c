package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.settings.screen.HazeLambdas

/**
 * Registers the "dark_mode_settings" route; navigation must use this exact string.
 */
object DarkModeSettingsNavGraph {
    val darkModeSettingsGraph: (NavGraphBuilder) -> Unit =
        { it.composable("dark_mode_settings") { HazeLambdas.content() } }
}
