/*
 * Installs tap detection on a pointer input scope and routes each tap to a kind-2 DispatchLambda
 * built from the PassportViewModel and the shared state.
 */
package app.passport.map

import actions.DispatchLambda
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.dalvoro.voyagerevealedandroid.business.passport.viewmodel.PassportViewModel

class TapGestureLambda(
    val viewModel: PassportViewModel,
    val state: MutableState<Any?>
) {

    suspend operator fun invoke(scope: PointerInputScope) {
        val tapHandler = DispatchLambda(2, viewModel, state)
        // Suspends while the pointer input scope keeps detecting taps.
        scope.detectTapGestures(onTap = tapHandler)
    }

}
