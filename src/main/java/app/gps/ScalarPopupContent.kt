/*
 * Keeps the four values for one pagerContentView call and repeats that call whenever it is invoked
 * with a Composer, passing the stored flags with their lowest bit set.
 */
package app.gps

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ScalarPopupContent(
    val kind: Int,
    val count: Int,
    val ratio: Double,
    val scale: Double,
    val changedBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        pagerContentView(kind, count, ratio, scale, composer, updateChangedFlags(changedBits or 1))
    }
}
