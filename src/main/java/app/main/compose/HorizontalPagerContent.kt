package app.main.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/**
 * [HorizontalPager] over the tab screens; swiping by hand is turned off,
 * pages change only through [pagerState].
 */
@Composable
fun AnimatedVisibilityScope.HorizontalPagerContent(
    pagerState: PagerState,
) {
    // With userScrollEnabled off, swipes are ignored. Pages move only through scroll calls on
    // pagerState.
    HorizontalPager(
        state = pagerState,
        verticalAlignment = Alignment.CenterVertically,
        userScrollEnabled = false,
        pageContent = PagerContentLambda
    )
}
