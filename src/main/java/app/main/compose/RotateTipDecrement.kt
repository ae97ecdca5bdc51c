/*
 * When enabled is false and GuidesPreferences.screenRotate is positive, decrements that count and
 * shows the rotate tip toast; once the count reaches zero, nothing is shown.
 */
package app.main.compose

import app.utils.ToastHelper
import com.dalvoro.voyagerevealedandroid.R
import app.prefs.GuidesPreferences

internal class RotateTipDecrement(val enabled: Boolean) : () -> Unit {
    override fun invoke() {
        if (!enabled && GuidesPreferences.screenRotate > 0) {
            GuidesPreferences.screenRotate--
            ToastHelper.show(R.string.map_page_screen_rotate_tip)
        }
    }
}
