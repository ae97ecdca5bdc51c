package app.gps

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed

/**
 * Pointer input for a pager: toggles [isPressed] when a press is released on
 * the page where it started, as long as the pager has more than one page.
 */
internal class PagerPointerInputSuspend(
    private val pagerState: PagerState,
    private val firstPressIndex: MutableIntState,
    private val isPressed: MutableState<Boolean>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // With one page or none, nothing is toggled and no pointer events are awaited.
        if (pagerState.pageCount <= 1) return
        with(scope) {
            awaitPointerEventScope {
                // The Initial pass sees each event before the pager's own handlers, which may
                // consume it.
                var event = awaitPointerEvent(PointerEventPass.Initial)
                while (true) {
                    // Only the first pointer counts, so extra fingers neither press nor release.
                    val change = event.changes.first()
                    // A consumed change, for example from a drag, is skipped and this handler
                    // keeps listening for the next event.
                    if (change.isConsumed) { event = awaitPointerEvent(PointerEventPass.Initial); continue }
                    when {
                        change.changedToDownIgnoreConsumed() -> {
                            firstPressIndex.intValue = pagerState.currentPage
                        }

                        // Releasing on a different page than the press, as after a swipe, does not
                        // toggle.
                        change.changedToUpIgnoreConsumed() && firstPressIndex.intValue == pagerState.currentPage -> {
                            if (pagerState.pageCount > 1) isPressed.value = !isPressed.value
                        }
                    }
                    event = awaitPointerEvent(PointerEventPass.Initial)
                }
            }
        }
    }
}
