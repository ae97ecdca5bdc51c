package app.gps

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorFilter
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * FogRenderer's dot stamps: the ten fog_segment images ([sourceFlow]) and their copies scaled and
 * tinted for the last size, colour and mode ([bitmaps]).
 */
class BitmapCache {
    var cachedSize = 0
    var cachedColor = 0
    var cachedMode = false
    var bitmaps: List<Bitmap> = emptyList()
    var filterColor = 0
    var colorFilter: ColorFilter? = null

    val sourceFlow: StateFlow<List<Bitmap>> = MutableStateFlow(
        listOf(
            R.drawable.fog_segment_0, R.drawable.fog_segment_1, R.drawable.fog_segment_2,
            R.drawable.fog_segment_3, R.drawable.fog_segment_4, R.drawable.fog_segment_5,
            R.drawable.fog_segment_6, R.drawable.fog_segment_7, R.drawable.fog_segment_8,
            R.drawable.fog_segment_9,
        ).map { BitmapFactory.decodeResource(AppContext.context.resources, it) }
    )
}
