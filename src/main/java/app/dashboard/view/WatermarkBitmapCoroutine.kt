/*
 * Builds a watermarked copy of a bitmap on the IO dispatcher and saves it. The copy gets the app
 * logo in its bottom-right corner, an optional gradient across the top in the given color, and
 * optional centred text near the bottom in the same color. The source bitmap is never drawn on.
 * run returns whatever BackupExporter.saveBitmap returns for the copy.
 */
package app.dashboard.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.res.ResourcesCompat
import backup.BackupExporter
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.ResourceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WatermarkBitmapCoroutine(private val bitmap: Bitmap, private val context: Context, private val showGradient: Boolean, private val text: String, private val shiftText: Boolean, private val color: Int) {

    suspend fun run() = withContext(Dispatchers.IO) {
        // A Canvas needs a mutable bitmap, and copying with mutable set to true gives one even
        // when the source is immutable.
        val mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(mutableBitmap)
        // The !! throws NullPointerException if the resource cannot be decoded as a bitmap.
        val logoBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.app_icon_with_text)!!
        // The logo is forced to exactly 204 × 48 pixels, whatever the screen density. The margins
        // below are converted from dp.
        val scaledLogo = Bitmap.createScaledBitmap(logoBitmap, 204, 48, true)
        // On a 1080px-wide bitmap where 14dp converts to 42px, the logo starts at x = 1080 − 204 −
        // 42 = 834.
        val logoLeft = bitmap.width - scaledLogo.width - ResourceHelper.dpToPx((14).toFloat())
        val logoTop = bitmap.height - scaledLogo.height - ResourceHelper.dpToPx((8).toFloat())
        canvas.drawBitmap(scaledLogo, logoLeft.toFloat(), logoTop.toFloat(), null)
        if (showGradient) {
            // The gradient covers the top 40% of the copy, fading from the color at the top edge
            // to transparent at gradientHeight.
            val gradientHeight = mutableBitmap.height * 0.4f
            val gradientPaint = Paint().apply {
                shader = LinearGradient(
                    0f,
                    0f,
                    0f,
                    gradientHeight,
                    intArrayOf(this@WatermarkBitmapCoroutine.color, Color.Transparent.toArgb()),
                    floatArrayOf(0f, 1f),
                    Shader.TileMode.CLAMP
                )
            }
            canvas.drawRect(
                0f,
                0f,
                mutableBitmap.width.toFloat(),
                gradientHeight,
                gradientPaint
            )
        }
        if (text.isNotEmpty()) {
            // Leaves 48dp of margin on each side for the text.
            val maxTextWidth = mutableBitmap.width - ResourceHelper.dpToPx((48).toFloat()) * 2
            val textPaint = Paint().apply {
                color = this@WatermarkBitmapCoroutine.color
                textSize = ResourceHelper.dpToPx((80).toFloat()).toFloat()
                typeface = ResourcesCompat.getFont(context, R.font.ali_daoli)
            }
            var textWidth = textPaint.measureText(text)
            // Starting from 80dp, the text size drops by one per pass until the measured width
            // fits. Long text shrinks instead of being cut off.
            while (textWidth > maxTextWidth) {
                textPaint.textSize -= 1f
                textWidth = textPaint.measureText(text)
            }
            val fm = textPaint.fontMetrics
            val fontHeight = fm.bottom - fm.top
            val x = (mutableBitmap.width - textWidth).toFloat() / 2
            // The baseline sits one full font height (bottom − top) above the bottom edge.
            // shiftText lifts it a further 88dp.
            val y = mutableBitmap.height.toFloat() - fontHeight
            val yOffset = ResourceHelper.dpToPx(if (shiftText) 88f else 0f)
            canvas.drawText(text, x, y - yOffset, textPaint)
        }
        BackupExporter.saveBitmap(context, mutableBitmap!!)
    }
}
