/*
 * Holds the arguments of one BannerIndicator call and replays that call whenever it is invoked
 * with a Composer, so the indicator can be composed again with the same pager state, sizes and two
 * colors.
 */
package app.gps

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class PagerContent(
    val pagerState: PagerState,
    val modifier: Modifier,
    val width: Float,
    val height: Float,
    val spacing: Float,
    val colorA: Long,
    val colorB: Long,
    val changedBits: Int,
    val groupFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored changedBits get their lowest bit set and pass through updateChangedFlags,
        // while groupFlags are handed on unchanged.
        BannerIndicator(
            pagerState,
            modifier,
            width,
            height,
            spacing,
            colorA,
            colorB,
            composer,
            updateChangedFlags(changedBits or 1),
            groupFlags
        )
    }
}
