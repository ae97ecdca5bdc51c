package app.interaction

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.haptic.rememberHaptic
import app.utils.ButtonAction

/** Runs a click with the tick haptic feedback (when the user's haptic setting is on). */
@Composable
fun rememberClickHandler(): (() -> Unit) -> Unit {
    val haptic = rememberHaptic()
    return remember(haptic) {
        { onClick: () -> Unit ->
            haptic(ButtonAction.TICK)
            onClick()
        }
    }
}
