/*
 * Toggles the keep-screen-on flag on the window of the Activity reached from the given context,
 * packaged as a Runnable so the caller can run it later. The mode picks clearing or setting, and
 * each branch logs its action under the "common" tag.
 */
package app.screen

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import app.extensions.findActivity

// mode 2 clears and any other value sets the keep-screen-on flag
class ScreenFlagTask(val context: Context, val mode:Int):Runnable {
    override fun run() {
        when(mode){
            2 -> {
                // If findActivity yields null, this branch changes nothing and logs nothing. The
                // same holds for the setting branch below.
                val activity: Activity? = context.findActivity()
                activity?.let {
                    val window = it.window
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    AppLogger.logDebug("common", "cancel screen on")
                }
            }
            else -> {
                val activity: Activity? = context.findActivity()
                activity?.let {
                    val window = it.window
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    AppLogger.logDebug("common", "keep screen on")
                }
            }
        }
    }
}
