/*
 * Runs as the body of a disposable effect: when the animatable is not already heading for the
 * given target, it launches an animation toward it in the supplied scope with the given spec.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AnimateToTargetEffect(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val targetValue: Float,
    private val scope: CoroutineScope,
    private val animationSpec: AnimationSpec<Float>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        // Only start an animation when the target actually changed
        if (animatable.targetValue != targetValue) {
            scope.launch {
                animatable.animateTo(targetValue, animationSpec)
            }
        }
        // Dispose does nothing, so leaving the effect does not cancel an animation already
        // launched in scope.
        return object : DisposableEffectResult {
            override fun dispose() {}
        }
    }
}
