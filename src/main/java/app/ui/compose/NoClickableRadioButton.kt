/*
 * Draws a radio indicator on a Canvas with no click handling: an outlined ring and, when checked,
 * a filled dot. The dot's radius animates over 100 ms between zero and 35% of size. The colour
 * switches at once between color and defColor.
 */
package app.ui.compose

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun NoClickableRadioButton(
    checked: Boolean,
    size: Dp,
    modifier: Modifier,
    color: Color,
    defColor: Color
) {
    val animatedRadius by animateDpAsState(
        if (checked) size * 0.35f else 0.dp,
        animationSpec = tween(durationMillis = 100)
    )
    val c = if (checked) color else defColor
    Canvas(modifier.wrapContentSize(Alignment.Center, unbounded = true)) {
        val outlineWidth = size.toPx() / 10f
        // Taking off half the stroke keeps the ring's outer edge at size / 2. At 20 dp and density
        // 1, this gives a 2 px stroke on a 9 px radius, covering 8 to 10 px.
        val externalRadius = size.toPx() / 2f - outlineWidth / 2

        drawCircle(
            c, externalRadius,
            style = Stroke(outlineWidth)
        )

        if (animatedRadius > 0.dp) {
            // Fully checked at that size, the dot's radius is 7 px minus 1 px, which is 6 px.
            val radius: Float = animatedRadius.toPx() - outlineWidth / 2
            drawCircle(
                c,
                radius,
                style = Fill,
            )
        }
    }
}
