/*
 * Renders AppContent when kind is 0 and BackgroundCover for any other kind, passing flag to
 * whichever one runs.
 */
package app.main.compose

import androidx.compose.runtime.Composable
import app.dashboard.view.BackgroundCover

private class ComposableFlagDispatch(
    val changedBits: Int,
    val kind: Int,
    val flag: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> AppContent(flag)
            else -> BackgroundCover(flag)
        }
    }
}
