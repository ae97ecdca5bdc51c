/*
 * Wraps descView and permissionItemView calls in composable lambdas that capture their arguments,
 * so plain non-composable code can build this content.
 */
package app.settings.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.dashboard.view.descView

object RecomposeLambda {
    /**
     * The given ColumnScope becomes the receiver of descView when the lambda runs.
     */
    fun invokeInColumnScope(
        scope: ColumnScope,
        appName: Int,
        version: Int,
        hasInstaller: Boolean,
    ): @Composable () -> Unit = {
        scope.descView(appName, version, hasInstaller)
    }

    fun invokeInComposer(
        scan: Int,
        alert: Int,
        battery: Boolean,
        navigate: () -> Unit,
    ): @Composable () -> Unit = {
        permissionItemView(scan, alert, battery, navigate)
    }
}
