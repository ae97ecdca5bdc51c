package app.attribution

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.backup.CloudBackup
import app.prefs.UserSettingsPreferences
import app.utils.ToastHelper
import com.dalvoro.voyagerevealedandroid.R
import location.WifiPowerSaving

/**
 * Zero-argument action bound to one MutableState, with kind choosing what a call does. Most kinds
 * store a fixed value or flip a Boolean, kind 12 also edits the saved Wi-Fi power-saving set, and
 * kind 20 sets true only while no cloud backup runs.
 */
class StateSetterAction(val state: MutableState<Any?>, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> state.value = true
            1 -> state.value = false
            2 -> state.value = false
            // Toggling casts the current value, so a null or non-Boolean state throws.
            3 -> state.value = !(state.value as Boolean)
            4 -> state.value = !(state.value as Boolean)
            5 -> state.value = false
            6 -> state.value = false
            7 -> state.value = false
            8 -> state.value = false
            9 -> state.value = !(state.value as Boolean)
            10 -> state.value = false
            11 -> state.value = null
            12 -> run {
                // The state holds the network name to drop, or null when none is chosen.
                val wifi = state.value as String?
                if (wifi != null) {
                    val prefs = UserSettingsPreferences
                    // A missing saved set counts as empty, so nothing is removed.
                    val currentList = prefs.wifiPowerSavingList2.value as Set<String>? ?: emptySet()
                    if (currentList.contains(wifi)) {
                        prefs.wifiPowerSavingList2.value =
                            currentList.toMutableSet().apply { remove(wifi) }
                        // Re-evaluated only when the stored set actually changed.
                        WifiPowerSaving.recheckCurrentState()
                    }
                }
                // Cleared in every case, even when the name was absent from the set.
                state.value = null
            }
            13 -> state.value = true
            14 -> state.value = false
            15 -> state.value = ""
            // Resets a text field to empty, with the cursor at index 0.
            16 -> state.value = TextFieldValue("")
            17 -> state.value = !(state.value as Boolean)
            18 -> state.value = true
            19 -> state.value = false
            20 -> {
                // While a backup runs, a tip is shown and the state stays unchanged.
                if (CloudBackup.inProgressFlow.value as Boolean) {
                    ToastHelper.show(R.string.cloud_backup_auto_in_progress_tip)
                } else {
                    state.value = true
                }
            }
            21 -> state.value = false
            else -> state.value = !(state.value as Boolean)
        }
    }
}
