package screen

import android.content.Context
import app.screen.ScreenFlagTask
import app.utils.MainThreadGuard

/** Keeps the screen of the context's activity on, set on the main thread. */
fun runOnMainThread(context: Context) {
    MainThreadGuard.mainHandler.post(ScreenFlagTask(context, 3))
}

/** Lets the screen of the context's activity turn off again, cleared on the main thread. */
fun runOnMainThreadSafe(context: Context) {
    MainThreadGuard.mainHandler.post(ScreenFlagTask(context, 2))
}
