package app.diagnostics

import android.content.Context
import android.os.Looper
import android.view.WindowManager
import app.extensions.findActivity
import app.utils.MainThreadGuard
import com.dalvoro.voyagerevealedandroid.manager.AppLogger

object DiagnosticsUtils {
    /**
     * Keeps the screen of [context]'s activity on (long imports and exports, recording with the
     * screen-on setting). Runs on the main thread; a context without an activity changes nothing.
     */
    fun runOnMainThread(context: Context) = onMainThread {
        context.findActivity()?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        AppLogger.logDebug("common", "keep screen on")
    }

    /**
     * Lets the screen of [context]'s activity turn off again.
     */
    fun runOnMainThreadSafe(context: Context) = onMainThread {
        context.findActivity()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        AppLogger.logDebug("common", "cancel screen on")
    }

    private fun onMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else MainThreadGuard.mainHandler.post(block)
    }
}
