package app.haptic

import android.os.Build
import android.view.HapticFeedbackConstants
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import app.prefs.UserSettingsPreferences
import app.utils.ButtonAction

/**
 * Returns a callback that plays the haptic feedback for a [ButtonAction] on the current view.
 * [enabled] is the user's haptic feedback setting (0 on, 1 off); when false the callback does nothing.
 */
@Composable
fun rememberHaptic(enabled: Boolean = UserSettingsPreferences.hapticFeedback.value == 0): (ButtonAction) -> Unit {
    val view = LocalView.current
    return remember(view, enabled) {
        { action: ButtonAction ->
            if (enabled) {
                val constant = when (action) {
                    ButtonAction.TICK -> HapticFeedbackConstants.CLOCK_TICK
                    // CONFIRM and REJECT exist from API 30; older devices get a plain press.
                    ButtonAction.CONFIRM -> if (Build.VERSION.SDK_INT >= 30) HapticFeedbackConstants.CONFIRM
                    else HapticFeedbackConstants.VIRTUAL_KEY
                    ButtonAction.REJECT -> if (Build.VERSION.SDK_INT >= 30) HapticFeedbackConstants.REJECT
                    else HapticFeedbackConstants.LONG_PRESS
                }
                view.performHapticFeedback(constant)
            }
        }
    }
}
