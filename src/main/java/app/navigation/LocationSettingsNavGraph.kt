/*
 * Passes each given NavGraphBuilder to addComposable with "location_settings" and
 * MistLambdas.content, which is read on every call.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.util.addComposable
import app.settings.screen.MistLambdas

object LocationSettingsNavGraph {
    val locationSettingsGraph: (NavGraphBuilder) -> Unit =
        { addComposable(it, "location_settings", MistLambdas.content) }
}
