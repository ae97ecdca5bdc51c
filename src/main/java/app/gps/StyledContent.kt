/*
 * Stores the arguments of one IndicatorItem call and replays it whenever it is invoked with a
 * Composer. The arguments go out in IndicatorItem's order, with selected first rather than in
 * field order, and the stored flags get their lowest bit set.
 */
package app.gps

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class StyledContent(
    val radius: Float,
    val paddingStart: Float,
    val paddingEnd: Float,
    val changedBits: Int,
    val colorA: Long,
    val colorB: Long,
    val selected: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        IndicatorItem(
            selected,
            colorA,
            colorB,
            radius,
            paddingStart,
            paddingEnd,
            composer,
            updateChangedFlags(changedBits or 1)
        )
    }
}
