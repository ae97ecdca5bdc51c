package app.ui.compose2

import androidx.compose.runtime.Composable
import app.main.compose.VoyageRevealedApp
import ui.theme.VoyageRevealedTheme

internal object MainActivityLambdas {
    val Lambda1: @Composable () -> Unit = {
        VoyageRevealedApp()
    }
    /**
     * Unlike Lambda1, this wraps Lambda1's content in VoyageRevealedTheme itself.
     */
    val Lambda2: @Composable () -> Unit = {
        VoyageRevealedTheme(
            Lambda1
        )
    }
}
