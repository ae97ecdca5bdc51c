package app.dashboard.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

/**
 * 一个 Lambda 类，用于将动画值平滑地过渡到零。
 *
 * @param animatable 一个 Animatable 实例，用于执行实际的动画。
 */
class AnimateToZeroLambda(
    private val animatable: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {
    /**
     * 调用动画，在 300 毫秒内将值从当前值过渡到 0.0f。
     * 这是一个挂起函数，因此必须在 Coroutine 作用域内调用。
     */
    override suspend fun invoke(p1: CoroutineScope) {
        // This suspends until the tween ends, or until another animation on the same Animatable
        // cancels it. The scope argument is unused.
        animatable.animateTo(targetValue = 0.0f, animationSpec = tween(300))
    }
}
