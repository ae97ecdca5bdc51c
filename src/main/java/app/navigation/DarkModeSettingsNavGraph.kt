/*
 * Passes each given NavGraphBuilder to addComposable with "dark_mode_settings" and
 * HazeLambdas.content, which is read on every call.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.util.addComposable
import app.settings.screen.HazeLambdas

object DarkModeSettingsNavGraph {
    val darkModeSettingsGraph: (NavGraphBuilder) -> Unit =
        { addComposable(it, "dark_mode_settings", HazeLambdas.content) }
}
