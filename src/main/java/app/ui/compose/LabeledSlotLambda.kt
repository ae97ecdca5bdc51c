/*
 * Captures the arguments of one textItem call and repeats it on invoke with the given Composer. It
 * sets bit 0 of the stored changed flags and runs them through updateChangedFlags; the Int
 * argument is not used.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class LabeledSlotLambda(
    val text: String,
    val paddingStart: Long,
    val paddingEnd: Long,
    val weight: Float,
    val modifier: Modifier,
    val onClick: (Any) -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignoredFlags: Int) {
        textItem(text, paddingStart, paddingEnd, weight, modifier, onClick, composer, updateChangedFlags(changed or 1))
    }
}
