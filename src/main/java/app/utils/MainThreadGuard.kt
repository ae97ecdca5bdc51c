/*
 * Holds a handler bound to the main looper and a switch, off by default, that gates the thread
 * assertion.
 */
package app.utils

import android.os.Handler
import android.os.Looper

object MainThreadGuard {
    val mainHandler = Handler(Looper.getMainLooper())

    var checkEnabled = false

    fun assertBackgroundThread() {
        if (Looper.myLooper() == Looper.getMainLooper())
            return
        if (checkEnabled)
            throw AssertionError("Run this on non UI thread")
    }
}
