/*
 * Wraps one animateTo call as a suspend lambda that takes a CoroutineScope, so running it animates
 * animatable toward targetValue with animationSpec; the scope argument is not used.
 */
package app.ui.compose

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope

internal class AnimateFloatSuspendLambda(
    val animatable: Animatable<Float, AnimationVector1D>,
    val targetValue: Float,
    val animationSpec: AnimationSpec<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(targetValue, animationSpec)
    }
}
