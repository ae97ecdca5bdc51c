/*
 * Waits 50 ms, focuses the requester's field, then shows the keyboard when a controller exists;
 * run suspends, so it needs a coroutine.
 */
package app.membership.view

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

class FocusRequestCoroutine(
  private val focusRequester: FocusRequester,
  private val keyboardController: SoftwareKeyboardController?
) {

  suspend fun run() {
    delay(50)
    focusRequester.requestFocus()
    keyboardController?.show()
  }
}
