package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.settings.screen.MistLambdas

/**
 * Registers the "location_settings" route; callers must navigate with this exact string.
 */
object LocationSettingsNavGraph {
    val locationSettingsGraph: (NavGraphBuilder) -> Unit =
        { it.composable("location_settings") { MistLambdas.content() } }
}
