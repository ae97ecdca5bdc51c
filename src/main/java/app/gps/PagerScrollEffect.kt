/*
 * Runs as a suspend call, comparing the pager's page with the visible indicator window and
 * animating the list when the page nears either edge.
 */
package app.gps

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

// Scrolls the indicator row so that the current page stays inside the visible items
internal suspend fun PagerScrollEffect(
    pagerState: PagerState,
    listState: LazyListState
) {
    // Without visible items, last() below would throw, so nothing happens before layout.
    if (listState.layoutInfo.visibleItemsInfo.isEmpty()) return
    val currentPage = pagerState.currentPage
    val visibleCount = listState.layoutInfo.visibleItemsInfo.size
    val lastVisible = listState.layoutInfo.visibleItemsInfo.last().index
    val firstVisible = listState.firstVisibleItemIndex
    when {
        // Example: items 0 to 4 visible, page 4 exceeds 3, so the list scrolls to 4 - 5 + 2 = 1.
        currentPage > lastVisible - 1 -> listState.animateScrollToItem(currentPage - visibleCount + 2)
        // Example: first visible 0, page 1 satisfies 1 <= 1, so it scrolls to 0.
        currentPage <= firstVisible + 1 -> listState.animateScrollToItem((currentPage - 1).coerceAtLeast(0))
    }
}
