package app.gps

import android.graphics.Bitmap
import android.graphics.ColorFilter
import com.dalvoro.voyagerevealedandroid.R
import kotlinx.coroutines.flow.MutableStateFlow

/** The fog stamp drawables, in stamp-type order 0 to 9. */
object ResourceIdList {
    val ids = listOf(
        R.drawable.fog_segment_0, R.drawable.fog_segment_1, R.drawable.fog_segment_2, R.drawable.fog_segment_3,
        R.drawable.fog_segment_4, R.drawable.fog_segment_5, R.drawable.fog_segment_6, R.drawable.fog_segment_7,
        R.drawable.fog_segment_8, R.drawable.fog_segment_9,
    )
}

/** The fog stamp bitmaps, and their copies scaled and tinted for the last size, colour and mode drawn. */
class BitmapCache {
    @Suppress("UNCHECKED_CAST")
    val sourceFlow = MutableStateFlow(ResourceBitmaps.resourceIds() as List<Bitmap>)
    var bitmaps: List<Bitmap> = emptyList()
    var cachedSize = 0
    var cachedColor = 0
    var cachedMode = false
    var filterColor = 0
    var colorFilter: ColorFilter? = null
}
