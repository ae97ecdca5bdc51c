/*
 * Draws an outlined Material 3 pill button with a fixed 16dp horizontal padding. The corner radius
 * is half the caller's height; for 40dp that gives 20dp corners. Height and textStyle have no
 * defaults, so every caller must pass them.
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
import app.auth.ui.ExitAppAction

/**
 * Outlined pill button whose click always runs ExitAppAction. Callers set only the label,
 * height, style and enabled state.
 */
@Composable
fun SecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    height: Dp,
    textStyle: TextStyle,
) {
    // ExitAppAction is passed directly as onClick, so it must itself be a () -> Unit value.
    OutlinedButton(
        onClick = ExitAppAction,
        modifier = modifier.height(height),
        enabled = enabled,
        shape = RoundedCornerShape(height / 2),
        contentPadding = PaddingValues(horizontal = 16.dp),
    ) {
        // maxLines = 1 keeps long labels on one line. A disabled label uses the primary color at
        // 0.38 alpha.
        Text(
            text = text,
            color = if (enabled) MaterialTheme.colorScheme.primary else
                MaterialTheme.colorScheme.primary.copy(alpha = 0.38f),
            maxLines = 1,
            style = textStyle
        )
    }
}
