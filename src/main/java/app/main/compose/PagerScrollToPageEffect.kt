/*
 * A suspend callback that jumps the pager straight to a fixed page with scrollToPage, without
 * animation, so it must run inside a coroutine.
 */
package app.main.compose

import androidx.compose.foundation.pager.PagerState

internal class PagerScrollToPageEffect(
    val pagerState: PagerState,
    val page: Int,
) : suspend () -> Unit {
    // 将 Pager 滚动到指定页面
    override suspend fun invoke() {
        pagerState.scrollToPage(page)
    }
}
