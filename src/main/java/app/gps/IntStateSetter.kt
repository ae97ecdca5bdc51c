/*
 * A one-argument callback that stores the passed integer into the held int state, whatever kind
 * is.
 */
package app.gps

import androidx.compose.runtime.MutableIntState

public class IntStateSetter(
    public val state: MutableIntState,
    private val kind: Int
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        when (kind) {
            0 -> state.intValue = it
            else -> state.intValue = it
        }
    }
}
