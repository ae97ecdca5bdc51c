/*
 * Draws a screen header on the surface color, with a primary-colored vertical bar beside a
 * one-line title and an optional subtitle. The subtitle string also acts as a switch. When it is
 * empty, neither the subtitle Text nor the taller bar is produced, so callers omit the argument
 * instead of passing text. A string of spaces is not empty and still counts as a subtitle.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CommonHeaderView(
    headerText: String,
    modifier: Modifier = Modifier,
    subtitle: String = ""
) {
    // The top padding comes after the background, so the 14 dp gap takes the surface color;
    // fillMaxWidth after it still spans the full width.
    Row(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface)
            .padding(top = 14.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 品牌色条
        Box(
            modifier = Modifier
                .width(6.dp)
                .height(if (subtitle.isNotEmpty()) 42.dp else 24.dp)
                .background(MaterialTheme.colorScheme.primary)
        )
        Column(verticalArrangement = Arrangement.Top) {
            // basicMarquee scrolls a title too long for its single line instead of cutting it off.
            Text(
                text = headerText,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .basicMarquee(),
                style = MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1
            )
            // This matches the bar-height check. With a subtitle the bar grows from 24 dp to 42 dp
            // to span both lines of text.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(
                        start = 8.dp,
                        end = 8.dp,
                        top = 4.dp
                    ),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1
                )
            }
        }
    }
}
