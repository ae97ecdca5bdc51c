/*
 * A graphicsLayer block sets the layer's horizontal translation to the animatable's current value,
 * whatever the type. Because the value is read inside the layer block, offset changes redraw the
 * layer without recomposition.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class OffsetAnimationLambda(
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val type: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(value: GraphicsLayerScope) {
        when(type){
            0 -> value.translationX = (offsetAnimatable.value)
            else -> value.translationX = (offsetAnimatable.value)
        }
    }
}
