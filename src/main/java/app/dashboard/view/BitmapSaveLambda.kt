/*
 * Captured bitmaps go to a watermark step: invoke starts a coroutine that passes the bitmap and
 * the stored settings to WatermarkBitmapCoroutine.
 */
package app.dashboard.view

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BitmapSaveLambda(
    private val context: Context,
    private val enabled: Boolean,
    private val currentPreviewIndex: Int,
    private val changeMask: String,
    private val viewModel: Boolean,
) : (Bitmap) -> Unit {
    @Suppress("unused")
    override fun invoke(bitmap: Bitmap) {
        // Each bitmap gets a new scope on the main dispatcher, so launch returns at once and the
        // watermark work runs later on the main thread.
        val coroutineScope = CoroutineScope(Dispatchers.Main)
        coroutineScope.launch {
            WatermarkBitmapCoroutine(
                bitmap,
                context,
                enabled,
                changeMask,
                viewModel,
                currentPreviewIndex
            ).run()
        }
    }
}
