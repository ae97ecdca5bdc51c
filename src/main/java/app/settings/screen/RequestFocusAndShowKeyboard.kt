/*
 * Waits 50 ms, requests focus through the given FocusRequester, then asks the keyboard controller,
 * if present, to show.
 */
package app.settings.screen

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

class RequestFocusAndShowKeyboard(
	private val focusRequester: FocusRequester,
	private val keyboardController: SoftwareKeyboardController?
) {
	suspend operator fun invoke() {
		delay(50)
		focusRequester.requestFocus()
		keyboardController?.show()
	}
}
