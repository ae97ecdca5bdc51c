package app.ui.compose

import app.utils.ButtonAction
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Emits a tick and reports the new value when the toggle actually changes; [kind] 0 turns it off, others turn it on. */
class ToggleTickAction(
    val selected: Boolean,
    val onHapticFeedback: (ButtonAction) -> Unit,
    val onValueChange: ((Boolean) -> Unit)?,
    val kind: Int
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            // The tick and the callback fire only when the state actually flips, so pressing off
            // while already off does nothing.
            0 -> if (selected) {
                onHapticFeedback(ButtonAction.TICK)
                onValueChange?.invoke(false)
            }

            else -> if (!selected) {
                // With a null onValueChange the tick is still emitted.
                onHapticFeedback(ButtonAction.TICK)
                onValueChange?.invoke(true)
            }
        }
        return Unit
    }
}
