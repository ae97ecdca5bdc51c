/*
 * Draws text that shrinks to fit its space. Each layout that reports visual overflow cuts the font
 * size by a tenth, and the state change triggers another layout, until the text fits or reaches
 * the minimum size. Drawing is held back until then, so intermediate sizes never show. The String
 * overload wraps its text, resolves a starting size and calls the AnnotatedString version.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.takeOrElse

/**
 * Auto scale text to fill its container
 */
@Composable
fun AutoScalingText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.BottomStart,
    style: TextStyle,
    fontSize: TextUnit,
    align: TextAlign? = null,
    fontFamily: FontFamily?,
    minFontSize: TextUnit,
    maxFontSize: TextUnit,
    onTextLayout: (TextLayoutResult) -> Unit,
) {
    Box(modifier =modifier) {
        BoxWithConstraints(modifier = Modifier
            .wrapContentHeight()
            .align(alignment), contentAlignment = alignment) {
            // Starts at fontSize and is remembered without keys, so a later change to fontSize or
            // text does not restart scaling from the new size.
            var scaledFontSize by remember { mutableStateOf(fontSize) }

            // Set once the loop settles and never cleared, so later layouts are drawn at once.
            var readyToDraw by remember { mutableStateOf(false) }

            // Shrink the font step by step until the text fits or the minimum size is reached
            fun onTextOverflow(overflow: Boolean) {
                // At minFontSize the text is accepted even if it still overflows. Example with
                // 20.sp and a minimum of 17.sp: 20 overflows and becomes 18, 18 overflows and
                // becomes 16.2, which is clamped to 17, and then 17 ends the loop.
                if (overflow && scaledFontSize != minFontSize) {
                    scaledFontSize *= 0.9f
                    if (scaledFontSize < minFontSize) {
                        scaledFontSize = minFontSize
                    }
                    // Returning leaves readyToDraw false; the new size recomposes and lays out the
                    // text again, which calls back here.
                    return
                }

                readyToDraw = true
            }
            // The caller's onTextLayout also receives every intermediate layout, each time after
            // the size check has run.
            Text(
                text = text,
                style = style,
                fontSize = scaledFontSize,
                fontFamily = fontFamily,
                maxLines = Int.MAX_VALUE,
                softWrap = true,
                overflow = TextOverflow.Visible,
                textAlign = align,
                onTextLayout = {
                    onTextOverflow(it.hasVisualOverflow)
                    onTextLayout(it)
                },
                modifier = Modifier
                    .wrapContentHeight(unbounded = true)
                    .drawWithContent {
                        // Layout and measurement still happen while hidden; only drawing is
                        // skipped.
                        if (readyToDraw) {
                            drawContent()
                        }
                    }
            )
        }
    }
}

/**
 * Auto scale text to fill its container
 */
@Composable
fun AutoScalingText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    align: androidx.compose.ui.text.style.TextAlign? = null,
    fontFamily: FontFamily? = null,
    minFontSize: TextUnit = 8.sp,
    maxFontSize: TextUnit = TextUnit.Unspecified,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // The plain string is wrapped as an AnnotatedString without styles. Scaling starts at
    // fontSize, else at maxFontSize, else at the style's size.
    AutoScalingText(
        text = androidx.compose.ui.text.AnnotatedString(text),
        modifier = modifier,
        fontSize = fontSize.takeOrElse { maxFontSize.takeOrElse { style.fontSize } },
        align = align,
        minFontSize = minFontSize,
        fontFamily = fontFamily,
        maxFontSize = maxFontSize,
        style = style.merge(TextStyle(color = color)),
        onTextLayout = onTextLayout
    )
}
