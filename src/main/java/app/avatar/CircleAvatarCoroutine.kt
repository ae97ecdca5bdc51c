/*
 * Builds a 64-pixel circular avatar for a key by resolving an icon resource with getMapMarkerIcon,
 * drawing a primary-colored disc and a smaller surface-colored disc, then drawing the tinted icon
 * on top. The result is stored in BitmapCache.cache on the main thread and returned. Null is
 * returned when the resource id is 0.
 */
package app.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.sysinfo.getMapMarkerIcon
import ui.theme.ColorPalette
import com.dalvoro.voyagerevealedandroid.manager.ResourceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.core.graphics.drawable.DrawableCompat

suspend fun CircleAvatarCoroutine(context: Context, key: String): Bitmap? {
    val resId = getMapMarkerIcon(context, key)
    val drawable = if (resId != 0) ResourceHelper.resources.getDrawable(resId, null) else null
    return if (drawable != null) {
        val size = 64
        val circleBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(circleBitmap)

        // 绘制边框
        val borderPaint = Paint().apply {
            color = ColorPalette.primary
        }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, borderPaint)

        // 绘制内部背景
        val bgPaint = Paint().apply {
            color = ColorPalette.surface
        }
        // The radius is 3 pixels smaller, which leaves a 3-pixel primary ring as the border.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 3f, bgPaint)

        // 绘制图标
        drawable.mutate().run {
            DrawableCompat.setTint(this, ColorPalette.primary)
            // A 12-pixel inset on each side leaves a 40 by 40 icon area (64 minus 24).
            setBounds(12, 12, size - 12, size - 12)
            draw(canvas)
        }

        // 缓存头像
        withContext(Dispatchers.Main) { BitmapCache.cache.put(key, circleBitmap) }
        circleBitmap
    }else{
        null
    }
}
