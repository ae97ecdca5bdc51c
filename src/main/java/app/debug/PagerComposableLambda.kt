/*
 * Wraps a PagerContent call as a lambda taking a Composer, using the pager state and changed flags
 * captured at construction.
 */
package app.debug

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import util.PagerContent

/**
 * Recomposes [PagerContent] with the captured pager state and changed flags.
 */
class DebugPagerComposableLambda(
    val pagerState: PagerState,
    val changed: Int,
    val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            // Both branches make the same call; or 1 sets the lowest changed bit before
            // updateChangedFlags, and force is not used.
            0 -> PagerContent(pagerState, composer, updateChangedFlags(changed or 1))
            else -> PagerContent(pagerState, composer, updateChangedFlags(changed or 1))
        }
    }
}
