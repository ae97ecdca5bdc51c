/*
 * A no-argument callback that writes -1 into the held int state; each kind value gives that same
 * result.
 */
package app.gps

import androidx.compose.runtime.MutableIntState

public class IntStateResetter(
    public val state: MutableIntState,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> state.intValue = -1
            1 -> state.intValue = -1
            else -> state.intValue = -1
        }
    }
}
