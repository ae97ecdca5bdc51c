/*
 * Builds a slot lambda for a button's row content that shows a one-line label, in onPrimary when
 * enabled or in onSurface at 0.38f alpha when disabled.
 */
package app.widget.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * It returns the lambda rather than drawing it, so the caller passes it as the content slot.
 */
private fun PrimaryButtonContent(
    text: String,
    enabled: Boolean,
    textStyle: TextStyle,
): @Composable RowScope.() -> Unit = {
    Text(
        text = text,
        modifier = Modifier,
        color = if (enabled) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface.copy(
            alpha = 0.38f
        ),
        maxLines = 1,
        style = textStyle
    )
}
