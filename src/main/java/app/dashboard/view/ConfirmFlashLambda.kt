/*
 * Confirming reports ButtonAction.CONFIRM through content, then gives content2 a
 * FlashCaptureLambda built from the same settings, so the flash and capture run whenever content2
 * invokes it.
 */
package app.dashboard.view

import android.content.Context
import app.utils.ButtonAction
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.ScreenshotViewModel
import map.MapState

@Suppress("RedundantSuspendModifier")
class ConfirmFlashLambda(
    private val content: (ButtonAction) -> Unit,
    private val content2: (() -> Unit) -> Unit,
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
        // The confirm action is reported before the capture callback is handed over.
        content(ButtonAction.CONFIRM)
        val flashOnceEffect = FlashCaptureLambda(
            mapState = mapState,
            mapState2 = mapState2,
            context = context,
            showWatermark = showWatermark,
            currentPreviewIndex = currentPreviewIndex,
            changeMask = changeMask,
            viewModel = viewModel
        )
        // The flash lambda is passed along here, not called; showWatermark later reaches the saver
        // as its enabled flag.
        content2(flashOnceEffect)
    }
}
