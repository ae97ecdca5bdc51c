/*
 * A suspending block that snaps the animatable, without animating, when the target differs from
 * the last recorded one. It then marks the ready state true.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class SnapAnimatableCoroutine(
    private val targetValue: Float,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val snapToTarget: Boolean,
    private val fallbackValue: Float,
    private val lastTarget: MutableFloatState,
    private val ready: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (lastTarget.floatValue != targetValue) {
            lastTarget.floatValue = targetValue
            // Snaps to the new target when snapToTarget is set and to fallbackValue otherwise; a
            // repeated target skips the snap but still sets ready.
            animatable.snapTo(if (snapToTarget) lastTarget.floatValue else fallbackValue)
        }
        ready.value = true
    }
}
