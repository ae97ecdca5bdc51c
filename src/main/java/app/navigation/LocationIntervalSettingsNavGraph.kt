package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.settings.screen.DewLambdas

/**
 * Registers the "location_interval_settings" route; navigation must use this exact string.
 */
object LocationIntervalSettingsNavGraph {
    val locationIntervalSettingsGraph: (NavGraphBuilder) -> Unit =
        { it.composable("location_interval_settings") { DewLambdas.content() } }
}
