/*
 * After a 400 ms suspension, hides the view model's flash by setting flashVisible to false.
 */
package app.dashboard.jobs

import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.ScreenshotViewModel
import kotlinx.coroutines.delay

internal class HideFlashAfterDelay(
    private val viewModel: ScreenshotViewModel,
) {
    suspend fun run() {
        delay(400L)
        viewModel.flashVisible.value = false
    }
}
