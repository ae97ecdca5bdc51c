/*
 * Registers the haptic feedback settings destination as a plain route with no arguments.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.StormLambdas
import app.util.addComposable

fun NavGraphBuilder.hapticFeedbackSettingsScreen(
) {
    addComposable(this, "haptic_feedback_settings", StormLambdas.content)
}
