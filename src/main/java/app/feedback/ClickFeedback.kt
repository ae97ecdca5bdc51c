package app.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.haptic.rememberHaptic
import app.utils.ButtonAction

/** The haptic tick of a toggle; takes the value the toggle moves to. */
@Composable
fun rememberClickFeedback(): (Boolean) -> Unit {
    val haptic = rememberHaptic()
    return remember(haptic) { { _: Boolean -> haptic(ButtonAction.TICK) } }
}
