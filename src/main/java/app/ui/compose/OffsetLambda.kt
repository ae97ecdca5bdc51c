/*
 * Ignores the density and returns the stored float rounded to whole pixels as the x offset, with y
 * set to zero.
 */
package app.ui.compose

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class OffsetLambda(private val offset: Float) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        return IntOffset(offset.roundToInt(), 0)
    }
}
