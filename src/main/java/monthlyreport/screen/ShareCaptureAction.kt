/*
 * Starts an off-screen capture of the report, then saves the resulting bitmap or shows a failure
 * toast. It runs in two stages. With a nonzero capturing, it passes a new instance to the function
 * held in capturing1; that instance has capturing 0 and the Activity as capturing1. The second
 * stage sets isCapturing, attaches an invisible fixed-width ComposeView to the window's decor view
 * and posts CaptureBitmapTask for after layout. The completion callback clears isCapturing on
 * every outcome.
 */
package monthlyreport.screen

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import app.utils.ToastHelper
import backup.BackupExporter
import com.dalvoro.voyagerevealedandroid.R
import app.main.compose.ComposeContentLambda
import app.dranedex.CaptureBitmapTask
import report.MonthlyReportData
import java.util.Locale

// 捕获整个报告内容
internal class ShareCaptureAction(
    private val capturing: Int,
    private val context: Context,
    private val capturing1: Any,
    private val isCapturing: MutableState<Boolean>,
    private val locale: Locale,
    private val report: MonthlyReportData,
    private val monthTitle: String,
    private val showBreakdown: Boolean
) : () -> Unit {
    override fun invoke() {
        // If context is not an Activity, nothing is invoked and isCapturing is left as it was.
        if (capturing != 0)
            (context as? Activity)?.let {
                (capturing1 as (ShareCaptureAction) -> Unit).invoke(
                    ShareCaptureAction(
                        0,
                        context,
                        it,
                        isCapturing,
                        locale,
                        report,
                        monthTitle,
                        showBreakdown
                    )
                )
            }
        else {
            isCapturing.value = true
            // The second stage expects capturing1 to be the Activity set by the first stage; any
            // other value makes this cast throw.
            val hostActivity = capturing1 as Activity
            val density = hostActivity.resources.displayMetrics.density
            // Converts 390dp to pixels: density 3.0 gives 1170 px, and toInt truncates any
            // fraction.
            val widthPx = (390 * density).toInt()

            val content: @Composable () -> Unit = {
                ComposeContentLambda(
                    locale = locale,
                    report = report,
                    monthTitle = monthTitle,
                    showBreakdown = showBreakdown
                ).invoke()
            }

            // Clears isCapturing before looking at the result, so the flag resets on both success
            // and failure.
            val onBitmapCaptured: (Bitmap?) -> Unit = { bitmap ->
                isCapturing.value = false
                if (bitmap != null) {
                    BackupExporter.saveBitmap(context, bitmap)
                } else {
                    ToastHelper.showToast(R.string.screenshot_failed)
                }
            }

            val decor = hostActivity.window.decorView as? ViewGroup
            if (decor != null && widthPx > 0) {
                val offscreenView = ComposeView(hostActivity).apply {
                    // Fully transparent but still attached and measured, so it can be drawn into a
                    // bitmap without appearing on screen.
                    alpha = 0f
                    setContent(content)
                }
                // 1. 加入视图树，宽度固定为 390dp，高度自适应
                decor.addView(
                    offscreenView,
                    ViewGroup.LayoutParams(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT)
                )

                // 2. 投递到视图消息队列，布局后再执行截图任务
                offscreenView.post(
                    CaptureBitmapTask(
                        decor,
                        offscreenView,
                        onBitmapCaptured,
                        widthPx
                    )
                )
            } else {
                // A missing decor ViewGroup or a zero width counts as a failed capture; this also
                // resets isCapturing and shows the toast.
                onBitmapCaptured(null)
            }
        }
    }
}
