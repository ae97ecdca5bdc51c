/*
 * One zero-argument callback type serves two uses, chosen by kind. It returns Unit after a toggle
 * or a Float fraction otherwise, so callers must cast the result to match the kind they built.
 */
package app.dashboard.view

import androidx.compose.runtime.State
import app.prefs.UserSettingsPreferences
import app.utils.ToastHelper
import com.dalvoro.voyagerevealedandroid.R

// kind 0 toggles map marker visibility; other kinds return the progress as a fraction
internal class ImportSelectScreenContent(
    private val kind: Int,
    private val state: State<*>,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val booleanValue = state.value as Boolean
                // Stores the inverse of the value just read.
                UserSettingsPreferences.showAllMarkersState().value = !booleanValue
                // The toast is chosen from the value read before the toggle: false means markers
                // are now shown.
                ToastHelper.showToast(
                    if (!booleanValue) R.string.map_marker_show_all else R.string.map_marker_hide_all
                )
                return Unit
            }

            // Integer progress divided by 100 as a float, so 45 gives 0.45f and 100 gives 1.0f.
            1 -> return (state.value as Int) / 100.0f
            else -> return (state.value as Int) / 100.0f
        }
    }
}
