/*
 * Shows one line of text whose font size drops in 1 sp steps until the measured width fits the
 * enclosing box's maximum width or reaches the minimum size. The styling is fixed at construction,
 * and the object is then called as a composable with the box scope. Each composition measures
 * again, starting from the last saved size.
 */
package app.ui.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class AutoScalingTextContent(
    private val fontSize: TextUnit,
    private val text: AnnotatedString,
    private val style: TextStyle,
    private val minFontSize: TextUnit,
    private val color: Color,
    private val fontFamily: FontFamily?,
    private val align: TextAlign,
    private val onTextLayout: (TextLayoutResult) -> Unit
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) = with(scope) {
        // This limit is in pixels, the same unit as the measured layout width it is compared with.
        val maxWidth = constraints.maxWidth
        val sp = fontSize.value
        val minSp = minFontSize.value
        val textMeasurer = rememberTextMeasurer()
        // Because the saved size survives recomposition and the loop only lowers it, measuring
        // starts from the smallest size accepted so far rather than from fontSize.
        var scaledSp by rememberSaveable { mutableFloatStateOf(sp) }
        var needMeasure = scaledSp
        // Shrink the font size step by step until the text fits the available width.
        do {
            val scaledStyle = style.copy(fontSize = needMeasure.sp)
            val layoutResult = textMeasurer.measure(text = text, style = scaledStyle)
            val textWidth = layoutResult.size.width
            // Example: fontSize 20, maxWidth 300 px, widths 330 at 20 sp, 313 at 19 sp and 297 at
            // 18 sp, so the loop stops at 18.
            if (textWidth <= maxWidth || needMeasure <= minSp) break
            // With a fractional minimum such as 12.5, the steps reach 12, the loop stops, and the
            // coerceIn call below raises the size to 12.5.
            needMeasure--
        } while (true)
        // coerceIn requires minSp to be no larger than sp, or it throws.
        scaledSp = needMeasure.coerceIn(minSp, sp)
        val finalScaledStyle = style.copy(fontSize = scaledSp.sp)
        Text(
            text = text,
            color = color,
            textAlign = align,
            style = finalScaledStyle,
            maxLines = 1,
            fontFamily = fontFamily,
            onTextLayout = onTextLayout
        )
    }
}
