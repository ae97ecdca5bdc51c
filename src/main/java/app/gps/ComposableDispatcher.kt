/*
 * Holds a kind code and one integer argument; invoking it inside composition calls one of five
 * composables with that argument.
 */
package app.gps

import androidx.compose.runtime.Composable

import app.cloudbackup.input.textPlaceholder
import app.dashboard.view.distanceView
import app.dashboard.widget.showOperationProgress
import guide.ExpandedGuideView

// Shows the composable selected by kind with the given argument
internal class ComposableDispatcher(private val kind: Int, private val param: Int) {
    @Composable
    operator fun invoke() {
        // Kinds 0 to 3 pick a fixed view; any other value, negatives included, falls through to
        // the text placeholder.
        when (kind) {
            0 -> levelView(param)
            1 -> ExpandedGuideView(param)
            2 -> distanceView(param)
            3 -> showOperationProgress(param)
            else -> textPlaceholder(param)
        }
    }
}
