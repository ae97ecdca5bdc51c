/*
 * Passes each given NavGraphBuilder to addComposable with "about" and CloudLambdas.content.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.util.addComposable
import app.settings.screen.CloudLambdas

object AboutNavGraph {
    val aboutGraph: (NavGraphBuilder) -> Unit =
        { addComposable(it, "about", CloudLambdas.content) }
}
