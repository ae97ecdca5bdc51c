/*
 * Supplies the default look of a text switch: CardColors2 holds its four colours, TextSwitchStyle
 * its shapes, sizes and font size, and TextSwitchDefaults builds one of each.
 */
package app.ui.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The colours of a text switch: its track, its thumb and the texts off and on the thumb. */
class CardColors2(
    val trackColor: Color,
    val thumbColor: Color,
    val textColor: Color,
    val selectedTextColor: Color,
)

/** The sizes and shapes of a text switch. */
class TextSwitchStyle(
    val trackShape: Shape,
    val padding: Dp,
    val itemMinWidth: Dp,
    val spacing: Dp,
    val thumbHeight: Dp,
    val thumbShape: Shape,
    val fontSize: TextUnit,
)

object TextSwitchDefaults {
    /**
     * Composable because it reads MaterialTheme.colorScheme, so it must run inside a composition
     * and follows the current theme; selected text uses onPrimary because it sits on the
     * primary-coloured thumb.
     */
    @Composable
    fun colors() = CardColors2(
        trackColor = MaterialTheme.colorScheme.surfaceContainerHighest,
        thumbColor = MaterialTheme.colorScheme.primary,
        textColor = MaterialTheme.colorScheme.onSurfaceVariant,
        selectedTextColor = MaterialTheme.colorScheme.onPrimary,
    )

    /**
     * Needs no composition; RoundedCornerShape(50) rounds each corner by half the shorter side, so
     * track and thumb are pill-shaped.
     */
    fun style() = TextSwitchStyle(
        trackShape = RoundedCornerShape(50),
        padding = 2.dp,
        itemMinWidth = 48.dp,
        spacing = 4.dp,
        thumbHeight = 28.dp,
        thumbShape = RoundedCornerShape(50),
        fontSize = 14.sp,
    )
}
