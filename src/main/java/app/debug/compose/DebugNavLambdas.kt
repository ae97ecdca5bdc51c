/*
 * Holds composable content lambdas for two debug destinations. Each lambda ignores its scope and
 * back stack entry and draws a single screen.
 */
package app.debug.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Navigation destination content for the debug sub-screens.
 */
internal object DebugNavLambdas {

    val selectLambda: @Composable
    (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
        DebugSelectScreen()
    }

    val fileExportLambda: @Composable
    (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
        DebugFileExportScreen()
    }
}
