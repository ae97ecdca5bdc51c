/*
 * Passes each given NavGraphBuilder to addComposable with "permission_management" and
 * EchoLambdas.content, which is read on every call.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.util.addComposable
import app.settings.screen.EchoLambdas

object PermissionManagementNavGraph {
    val permissionManagementGraph: (NavGraphBuilder) -> Unit =
        { addComposable(it, "permission_management", EchoLambdas.content) }
}
