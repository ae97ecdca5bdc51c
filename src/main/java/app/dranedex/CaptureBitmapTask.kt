/*
 * Measures an off-screen Compose view at a fixed width and its own natural height, draws it into
 * an ARGB_8888 bitmap, then detaches the view from its parent and passes the bitmap to the
 * callback. It is a Runnable, so all of this happens only when run is executed. A failed capture
 * is logged and the callback receives null.
 */
package app.dranedex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.dalvoro.voyagerevealedandroid.manager.AppLogger

internal class CaptureBitmapTask(
    val parent: ViewGroup,
    val view: ComposeView,
    val callback: (Bitmap?) -> Unit,
    val width: Int
) : Runnable {
    override fun run() {
        val bitmap = runCatching {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            // UNSPECIFIED with size 0 lets the composable choose its own height, so the bitmap is
            // as tall as the content needs.
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888).apply {
                view.draw(Canvas(this))
            }
        }.onFailure {
            AppLogger.logInfo("common", "captureComposableBitmap failed: ${it.message}")
        }.getOrNull()
        // The view is removed whether or not the capture succeeded, and always before the callback
        // runs.
        parent.removeView(view)
        callback.invoke(bitmap)
    }
}
