/*
 * Draws a filled Material 3 pill button. The corner radius is half the caller's height, so at the
 * default 32dp the corners are 16dp and the ends are fully round. The horizontal padding depends
 * on the language of the current locale. The label is white, and dimmed when disabled.
 */
package app.widget.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.locale.LocaleLocal

/**
 * App default PrimaryButton：
 * - 默认高度 32dp，圆角为高度的一半
 * - 中文：内边距 16dp；其他语言：内边距 8dp
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    height: Dp = 32.dp,
    textStyle: TextStyle = MaterialTheme.typography.labelLarge,
) {
    // Reads the language from LocaleLocal.current, so the padding follows whichever locale is
    // provided above this call.
    val language = LocaleLocal.current.language
    // Only an exact "zh" code gets 16dp padding; every other code, including an empty one, gets
    // 8dp.
    val isZh = language == "zh"

    Button(
        onClick = onClick,
        modifier = modifier.height(height),
        enabled = enabled,
        shape = RoundedCornerShape(height / 2),
        contentPadding = PaddingValues(horizontal = if (isZh) 16.dp else 8.dp),
    ) {
        // The label color is fixed white and ignores the theme; a disabled button shows white at
        // 0.7 alpha.
        Text(
            text = text,
            color = if (enabled) Color.White else Color.White.copy(alpha = 0.7f),
            style = textStyle
        )
    }
}
