/*
 * Covers its parent with a translucent, non-interactive scrim and a determinate circular ring
 * showing an operation's completion as a percentage.
 */
package app.dashboard.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

@Composable
fun showOperationProgress(progress: Int) {
    Box(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surfaceContainerHighest.copy(alpha = 0.38f))
            .fillMaxSize()
            .clickable(enabled = false, onClick = {})
    ) {
        // Progress is a percentage: 50 becomes 0.5, a half ring; this code does not clamp values
        // outside 0–100. Padding before size makes the slot 112 dp tall, so the centered ring sits
        // 28 dp below the box's center.
        CircularProgressIndicator(
            progress = { progress / 100f },
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = 56.dp)
                .size(56.dp),
            strokeWidth = 14.dp,
            trackColor = MaterialTheme.colorScheme.primaryContainer,
            strokeCap = StrokeCap.Round,
        )
    }

}
