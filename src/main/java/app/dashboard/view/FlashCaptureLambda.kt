/*
 * Triggers the screen flash on the screenshot view model, then asks the map owner to capture a
 * bitmap and deliver it to a BitmapSaveLambda that carries the watermark settings.
 */
package app.dashboard.view

import android.content.Context
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.ScreenshotViewModel
import map.MapState

@Suppress("RedundantSuspendModifier")
class FlashCaptureLambda(
    private val mapState: ScreenshotViewModel,
    private val mapState2: MapState,
    private val context: Context,
    private val showWatermark: Boolean,
    private val currentPreviewIndex: Int,
    private val changeMask: String,
    private val viewModel: Boolean
) : () -> Unit {
    @Suppress("unused")
    override fun invoke() {
        mapState.triggerFlash()
        // The flash fires first; the saver gets showWatermark as enabled and the other settings
        // unchanged.
        mapState2.owner.captureBitmap(
            BitmapSaveLambda(
                context = context,
                enabled = showWatermark,
                currentPreviewIndex = currentPreviewIndex,
                changeMask = changeMask,
                viewModel = viewModel
            )
        )
    }
}
