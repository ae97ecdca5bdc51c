/*
 * Adds a clickable whose clicks pass through a ThrottledClickAction, so taps within
 * debounceDurationMillis of the last accepted click are dropped, with an optional bounded
 * onSurface ripple.
 */
package app.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.duplicateClickFilter(
    enabled: Boolean = true,
    useRipple: Boolean = true,
    debounceDurationMillis: Long = 200L,
    onClick: () -> Unit,
): Modifier = composed {
    // When disabled the modifier comes back unchanged, with no click handling attached.
    if (!enabled) return@composed this

    val interactionSource = remember { MutableInteractionSource() }

    val indication = if (useRipple) {
        ripple(bounded = true, color = MaterialTheme.colorScheme.onSurface)
    } else {
        null
    }

    // Remember the debounced click handler
    val debouncedClickHandler = remember(debounceDurationMillis, onClick) {
        // Rebuilt whenever the duration or the onClick instance changes.
        ThrottledClickAction(debounceDurationMillis, onClick)
    }

    this.clickable(
        interactionSource = interactionSource,
        indication = indication,
        onClick = debouncedClickHandler,
    )
}
