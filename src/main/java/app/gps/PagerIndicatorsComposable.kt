/*
 * Captures pager state, modifier, enabled flag, page-change callback and content, and when invoked
 * forwards them unchanged, in that order, to Banner.
 */
package app.gps

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class PagerIndicatorsComposable(
    private val pagerState: PagerState,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val onPageChange: (Int) -> Unit,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        Banner(pagerState, modifier, enabled, onPageChange, content)
    }
}
