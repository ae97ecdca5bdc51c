package app.avatar

import android.graphics.Bitmap
import android.util.LruCache

/** Marker icon bitmaps already drawn by CircleAvatarCoroutine, keyed by icon name. */
object BitmapCache {
    val cache = LruCache<String, Bitmap>(128)
}
