/*
 * Passes each given NavGraphBuilder to addComposable with "location_interval_settings" and
 * DewLambdas.content, which is read again whenever the lambda runs.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.util.addComposable
import app.settings.screen.DewLambdas

object LocationIntervalSettingsNavGraph {
    val locationIntervalSettingsGraph: (NavGraphBuilder) -> Unit =
        { addComposable(it, "location_interval_settings", DewLambdas.content) }
}
