/*
 * Zero-argument action writing to two Compose states: kinds 0 and 1 set fixed flag pairs, any
 * other kind starts a connection test from their values.
 */
package app.attribution

import androidx.compose.runtime.MutableState
import app.backup.CloudBackup

class StateResetAction(
    val state: MutableState<Any?>, val thisObj: MutableState<Any?>,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                state.value = false
                thisObj.value = false
            }
            1 -> {
                // Kind 1 raises the first flag while lowering the second.
                state.value = true
                thisObj.value = false
            }
            else -> CloudBackup
                .startTestConnection(state.value as String, thisObj.value as String)
        }
    }
}
