/*
 * Acts as a draw callback that fills a triangle across the whole DrawScope in one color, with its
 * direction picked by type. Each branch builds a closed three-point path from the scope's current
 * size, so the triangle stretches with the drawing area.
 */
package app.gps

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

class TriangleDrawer(val color: Color, val type: Int) : Function1<DrawScope, Unit> {
    override operator fun invoke(scope: DrawScope) {
        // Type 0 points down with its apex at the bottom center, type 1 points right with its apex
        // at the middle of the right edge, and any other value points up. For example, in a 20×10
        // area, type 0 uses the points (0,0), (20,0) and (10,10).
        when (type) {
            0 -> { // 向下的正三角形
                val path = Path().apply {
                    moveTo(0f, 0f)
                    lineTo(scope.size.width, 0f)
                    lineTo(scope.size.width / 2, scope.size.height)
                    close()
                }
                scope.drawPath(path, color)
            }

            1 -> { // 向右的正三角形
                val path = Path().apply {
                    moveTo(0f, 0f)
                    lineTo(0f, scope.size.height)
                    lineTo(scope.size.width, scope.size.height / 2)
                    close()
                }
                scope.drawPath(path, color)
            }

            else -> { // 向上的正三角形
                val path = Path().apply {
                    moveTo(0f, scope.size.height)
                    lineTo(scope.size.width, scope.size.height)
                    lineTo(scope.size.width / 2, 0f)
                    close()
                }
                scope.drawPath(path, color)
            }
        }
    }
}
