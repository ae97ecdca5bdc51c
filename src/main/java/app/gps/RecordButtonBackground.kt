/*
 * Draws the record button's background from four animated values: a 2dp ring of fixed ButtonSize
 * and, centered over it, a filled box whose rotation, size, corner radius and color follow the
 * animations. The Box's values are read during composition, so each animation frame recomposes it.
 * The ring's color is read inside the Canvas draw lambda, which only triggers a redraw.
 */
package app.gps

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun RecordButtonBackground(
    animatedColor: State<Color>,
    animatedRotation: State<Float>,
    animatedSize: State<Dp>,
    animatedCornerRadius: State<Dp>,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.size(ButtonSize)) {
            // 外圈描边
            drawCircle(color = animatedColor.value, style = Stroke(width = 2.dp.toPx()))
        }
        // Modifier order matters. Clipping comes before background so the fill takes the rounded
        // shape, and rotate turns the clipped result. For example, a corner radius of half the
        // size gives a circle, while a smaller radius gives a rounded square.
        Box(
            modifier = Modifier
                .rotate(animatedRotation.value)   // 绕中心旋转
                .size(animatedSize.value)         // 动画大小
                .clip(RoundedCornerShape(animatedCornerRadius.value)) // 动画圆角
                .background(animatedColor.value) // 背景颜色
        )
    }

}
