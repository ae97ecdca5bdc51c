/*
 * Runs zoom gesture handling inside a pointer event scope, using the size held in the shared state
 * and the PassportViewModel.
 */
package app.passport.map

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.unit.IntSize
import com.dalvoro.voyagerevealedandroid.business.passport.viewmodel.PassportViewModel

class AwaitSizeLambda(
    val viewModel: PassportViewModel,
    val state: MutableState<IntSize>
) {

    // Runs on the restricted pointer scope as its receiver.
    suspend operator fun AwaitPointerEventScope.invoke() {
        // The size is read once per invocation, so this call never sees a size change made while
        // the gesture is running.
        val size = state.value
        awaitZoomGesture(size, viewModel)
    }

}
