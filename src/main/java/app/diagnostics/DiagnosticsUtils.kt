package app.diagnostics

import android.content.Context

object DiagnosticsUtils {
    /**
     * Keeps the screen of [context]'s activity on (long imports and exports, recording with the
     * screen-on setting); a context without an activity changes nothing.
     */
    fun runOnMainThread(context: Context) = screen.runOnMainThread(context)

    /**
     * Lets the screen of [context]'s activity turn off again.
     */
    fun runOnMainThreadSafe(context: Context) = screen.runOnMainThreadSafe(context)
}
