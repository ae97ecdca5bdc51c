/*
 * Holds a checked flag and two callbacks; invoking it during composition renders manualInputDialog
 * with all three.
 */
package app.settings.screen

import androidx.compose.runtime.Composable

class ContentLambda(
	private val kind: Int,
	private val checked: Boolean,
	private val onClick: () -> Unit,
	private val onValueChange: (String) -> Unit
) {
	@Composable
	operator fun invoke() {
		when (kind) {
			0 -> manualInputDialog(checked, onClick, onValueChange)
			else -> manualInputDialog(checked, onClick, onValueChange)
		}
	}
}
