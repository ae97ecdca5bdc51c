/*
 * Acts as a one-argument callback that writes its argument into a shared MutableState, with the
 * stored kind choosing how the value is cast or transformed first. Most kinds store the value as
 * given or trimmed. One kind records an SSID and resets the state to false, and the default kind
 * treats the state as a pending function to run after a success report.
 */
package app.passport.map

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import com.dalvoro.voyagerevealedandroid.R
import location.WifiPowerSaving
import app.purchase.ProductBatch
import app.utils.ToastHelper

class StateSetterLambda(val state: MutableState<Any?>, val kind: Int) :
    kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val p = p1 as IntSize
                state.value = p
            }

            1 -> {
                val p = p1 as Dp
                state.value = p
            }

            2 -> {
                val p = p1 as String
                state.value = p
            }

            3 -> {
                // Kind 3 registers the SSID with WifiPowerSaving and then stores false rather than
                // the string.
                val ssid = p1 as String
                WifiPowerSaving.addSsid(ssid)
                state.value = false
            }

            4 -> {
                val batch = p1 as ProductBatch
                state.value = batch
            }

            5 -> {
                val p = p1 as String
                state.value = p
            }

            6 -> {
                val p = p1 as Boolean
                state.value = p
            }

            7 -> {
                val s = p1 as String
                // Kinds 7 to 9 store the text with leading and trailing whitespace removed, so "
                // home " is stored as "home".
                val trimmed = s.trim().toString()
                state.value = trimmed
            }

            8 -> {
                val s = p1 as String
                val trimmed = s.trim().toString()
                state.value = trimmed
            }

            9 -> {
                val s = p1 as String
                val trimmed = s.trim().toString()
                state.value = trimmed
            }

            else -> {
                // Any kind above 9 or below 0 expects a Boolean outcome and reads the state as a
                // nullable no-argument function.
                val success = p1 as Boolean
                if (success) {
                    (state.value as (() -> Unit)?)?.invoke()
                } else {
                    ToastHelper.show(R.string.screenshot_failed)
                }
                // The state is cleared after either outcome, so a stored function runs at most
                // once.
                state.value = null
            }
        }
        return Unit
    }

}
