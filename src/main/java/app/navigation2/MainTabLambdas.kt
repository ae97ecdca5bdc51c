/*
 * Holds four composable lambdas, each rendering one screen, so callers can pass a screen around as
 * a stored value instead of calling it directly.
 */
package app.navigation2

import androidx.compose.runtime.Composable

object MainTabLambdas {

    val lambda1: @Composable () -> Unit = {
        record.RecordScreen()
    }

    val lambda2: @Composable () -> Unit = {
        passport.ui.PassportScreen()
    }

    val lambda3: @Composable () -> Unit = {
        app.badge.ui.BadgeScreen()
    }

    val lambda4: @Composable () -> Unit = {
        app.settings.screen.SettingsScreen()
    }
}
