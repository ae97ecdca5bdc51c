package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.settings.screen.EchoLambdas

/**
 * Registers the "permission_management" route; navigation must use this exact string.
 */
object PermissionManagementNavGraph {
    val permissionManagementGraph: (NavGraphBuilder) -> Unit =
        { it.composable("permission_management") { EchoLambdas.content() } }
}
