/*
 * Turns a drag-release velocity in dp into pixels and starts SnapAnimatableCoroutine in the given
 * coroutine scope. It passes along the animatable, the reverse flag, the thumb offset and the
 * shared progress and visibility state. Each call launches a separate coroutine.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DragAnimationLauncher(
    private val density: Density,
    private val scope: CoroutineScope,
    private val dragState: TrackItemStyle,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val reverse: Boolean,
    private val thumbOffset: Float,
    private val progress: MutableFloatState,
    private val visibleState: MutableState<Boolean>,
) : (Dp) -> Unit {
    override fun invoke(velocityXDp: Dp) {
        // The item height is added in Dp before the single toPx conversion, so both terms use the
        // same density.
        val velocityX = with(density) { (velocityXDp + dragState.itemHeight).toPx() }
        scope.launch {
            SnapAnimatableCoroutine(
                velocityX,
                offsetAnimatable,
                reverse,
                thumbOffset,
                progress,
                visibleState
            )
        }
    }

}
