package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.settings.screen.CloudLambdas

/**
 * Registers the "about" route; navigation must use this exact string.
 */
object AboutNavGraph {
    val aboutGraph: (NavGraphBuilder) -> Unit =
        { it.composable("about") { CloudLambdas.content() } }
}
