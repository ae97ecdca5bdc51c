package screen

import android.content.Context
import android.view.WindowManager
import app.extensions.findActivity
import app.utils.MainThreadGuard

/** Keeps the screen of the context's activity on, set on the main thread. */
fun runOnMainThread(context: Context) {
    val window = context.findActivity()?.window ?: return
    MainThreadGuard.mainHandler.post { window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
}

/** Lets the screen of the context's activity turn off again, cleared on the main thread. */
fun runOnMainThreadSafe(context: Context) {
    val window = context.findActivity()?.window ?: return
    MainThreadGuard.mainHandler.post { window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
}
