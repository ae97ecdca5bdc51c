/*
 * Adds one indicator item per pager page to a lazy list, animating each item's width towards the
 * selected width for the current page and the default width otherwise.
 */
package app.gps

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal class PagerLazyRowBuilder(
    private val pagerState: PagerState,
    private val selectedWidth: Dp,
    private val defaultWidth: Dp,
    private val activeColor: Color,
    private val inactiveColor: Color,
    private val height: Dp
) : (LazyListScope) -> Unit {
    override fun invoke(it: LazyListScope) {
        repeat(pagerState.pageCount) { pageForBuilder ->
            val isSelected = pagerState.currentPage == pageForBuilder
            // Keys such as item0 and item1 tie each item's animation state to its page index.
            it.item(key = "item$pageForBuilder") {
                val targetWidth by animateDpAsState(
                    if (isSelected) selectedWidth else defaultWidth,
                    label = "width$pageForBuilder"
                )
                IndicatorItem(isSelected, activeColor, inactiveColor, targetWidth, defaultWidth, height)
            }
        }
    }
}
