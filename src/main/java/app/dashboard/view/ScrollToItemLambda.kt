/*
 * Scrolls a lazy grid to the given item index with animation, but skips the scroll when that item
 * is already among the visible items.
 */
package app.dashboard.view

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope

class ScrollToItemLambda(
    private val lazyGridState: LazyGridState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // 目标项已可见时不滚动
        val visibleItems = lazyGridState.layoutInfo.visibleItemsInfo
        if (visibleItems.any { it.index == index }) return
        lazyGridState.animateScrollToItem(index)
    }
}
