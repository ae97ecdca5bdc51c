/*
 * Pointer-input handler that runs onTap once for each gesture that ends with the pointer being
 * lifted.
 */
package app.dashboard.view

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.PointerInputScope
import app.attribution.ActionRunnable

class AwaitTapGestureLambda(
    private val onTap: ActionRunnable
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.awaitEachGesture {
            val up = waitForUpOrCancellation()
            // A null result means the gesture was cancelled, so no tap fires.
            if (up != null) {
                onTap()
            }
        }
    }
}
