/*
 * Draws an outlined, pill-shaped button whose single-line label uses the theme's error color, and
 * a faded version of that color while disabled.
 */
package app.widget.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun DangerousButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    height: Dp = 32.dp,
    textStyle: TextStyle = MaterialTheme.typography.labelLarge
) {
    // The corner radius is half the height, so the default 32.dp gives 16.dp corners and fully
    // rounded ends, and any other height keeps that pill shape.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.height(height),
        enabled = enabled,
        shape = RoundedCornerShape(height / 2),
        contentPadding = PaddingValues(horizontal = 16.dp),
    ) {
        Text(
            text = text,
            modifier = Modifier,
            color = if (enabled) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.error.copy(
                alpha = 0.38f
            ),
            maxLines = 1,
            style = textStyle
        )
    }
}
