/*
 * Handles either a graphicsLayer scope or a DrawScope, picked by kind, and reads the single
 * captured state at each call. Kinds 0 to 2 expect a GraphicsLayerScope and a numeric state; any
 * other kind expects a DrawScope and a Color state.
 */
package app.passport.map

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.util.recordButtonSize

/**
 * 按 `kind` 使用状态值：0 设置透明度，1 以左上角为原点缩放，2 缩放，其余在 Canvas 上画圆环。
 */
internal class GraphicsStyleBlock(
    private val state: State<*>,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(target: Any?) {
        when (kind) {
            0 -> (target as GraphicsLayerScope).apply { alpha = (state.value as Number).toFloat() }
            1 -> (target as GraphicsLayerScope).apply {
                scaleX = (state.value as Number).toFloat()
                scaleY = (state.value as Number).toFloat()
                // With the origin at the top-left corner, a scale of 0.5 shrinks the layer toward
                // that corner rather than toward the centre.
                transformOrigin = TransformOrigin(0f, 0f)
            }
            // transformOrigin is left untouched here, so the scope's current origin applies.
            2 -> (target as GraphicsLayerScope).apply {
                scaleX = (state.value as Number).toFloat()
                scaleY = (state.value as Number).toFloat()
            }
            else -> {
                val drawScope = target as DrawScope
                with(drawScope) {
                    // The circle is centred in the draw area with a diameter of recordButtonSize;
                    // the 2 dp stroke straddles that radius.
                    drawCircle(
                        color = state.value as Color,
                        radius = recordButtonSize.toPx() / 2f,
                        style = Stroke(width = 2.dp.toPx()),
                    )
                }
            }
        }
    }

}
