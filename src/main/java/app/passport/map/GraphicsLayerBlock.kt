/*
 * Applies a graphicsLayer block that reads alpha and one scale from Compose state each time it
 * runs, using that scale on both axes around the layer centre.
 */
package app.passport.map

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

/**
 * graphicsLayer 块：按状态设置透明度，并以中心为原点等比缩放。
 */
internal class GraphicsLayerBlock(
    private val alphaState: State<Number>,
    private val scaleState: State<Number>,
    private val kind: Int,
) : Function1<GraphicsLayerScope, Unit> {
    /**
     * Because the state is read inside the layer block, a change re-runs only this block instead
     * of recomposing the caller.
     */
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = alphaState.value.toFloat()
        scope.scaleX = scaleState.value.toFloat()
        scope.scaleY = scaleState.value.toFloat()
        scope.transformOrigin = TransformOrigin(0.5f, 0.5f)
    }

}
