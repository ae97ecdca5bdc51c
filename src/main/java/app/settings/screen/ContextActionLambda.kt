/*
 * Maps a chosen option index to a start or stop call: diagnostics helpers when kind is 0, Wi-Fi
 * power saving for any other kind.
 */
package app.settings.screen

import android.content.Context
import app.diagnostics.DiagnosticsUtils
import app.prefs.UserSettingsPreferences
import location.WifiPowerSaving

class ContextActionLambda(
    private val context: Context,
    private val kind: Int,
) : (Int) -> Unit {
    // it: index of the selected option (0 = on, 1 = off)
    override fun invoke(it: Int) {
        if (this.kind == 0) {
            val recording = UserSettingsPreferences.isRecording2.value == true
            // In both branches, index 0 acts only when isRecording2 is true (null counts as
            // false); index 1 acts whatever the recording state, and other indices do nothing.
            if (it == 0 && recording) {
                DiagnosticsUtils.runOnMainThread(this.context)
                return
            } else if (it == 1) {
                DiagnosticsUtils.runOnMainThreadSafe(this.context)
                return
            } else {
                return
            }
        }

        val recording2 = UserSettingsPreferences.isRecording2.value == true
        if (it == 0 && recording2) {
            WifiPowerSaving.start(this.context)
        } else if (it == 1) {
            WifiPowerSaving.stop()
        }
    }
}
