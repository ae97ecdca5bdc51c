package app.utils

import android.content.Context
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Short toasts shown with the application context; callers on other threads are moved to the main
 * thread.
 */
object ToastHelper {
    @JvmField
    val instance = this

    /** Set by the Application before any toast is shown. */
    lateinit var context: Context

    @JvmStatic
    fun show(@StringRes resId: Int) = showBySystemToast(context.getString(resId))

    fun showToast(@StringRes resId: Int) = show(resId)

    fun showBySystemToast(text: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        } else {
            MainThreadGuard.mainHandler.post { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
        }
    }
}
