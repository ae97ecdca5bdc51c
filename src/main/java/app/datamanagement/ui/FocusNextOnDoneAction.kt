/*
 * Keyboard-action callback that moves focus to the next focusable element. It ignores the scope
 * argument, so it fits any KeyboardActions slot.
 */
package app.datamanagement.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal class FocusNextOnDoneAction(
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Next)
    }
}
