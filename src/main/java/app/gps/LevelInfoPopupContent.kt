/*
 * Draws a level popup body inside a caller's column: a ring showing progress with its percentage
 * in the centre, a short divider, then a description line built from levelText and a unit suffix
 * taken from levelState, followed by a second description line. The ring and the number both come
 * from the same progress fraction, so they stay in step. Reading levelState during composition
 * makes a state change recompose the suffix.
 */
package app.gps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.compose.VerticalSpacer
import app.ui.compose.AreaInfoView
import com.dalvoro.voyagerevealedandroid.R

/**
 * The progress fraction feeds both the ring and the number; levelText is passed into the first
 * string format.
 */
internal class LevelInfoPopupContent(
    public val progress: Double,
    public val levelText: String,
    public val levelState: State<Int>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Circular progress with the percentage in its centre
        Box(
            modifier = Modifier.width(112.dp).height(60.dp),
            contentAlignment = Alignment.Center
        ) {
            // Progress is read through a lambda and converted to Float there; the indicator itself
            // is 56dp inside the 112 by 60dp box.
            CircularProgressIndicator(
                progress = { progress.toFloat() },
                modifier = Modifier.size(56.dp),
                strokeWidth = 4.dp,
                trackColor = MaterialTheme.colorScheme.primaryContainer,
                strokeCap = StrokeCap.Round
            )
            // Bottom alignment lines the small percent sign up with the foot of the larger number.
            Row(verticalAlignment = Alignment.Bottom) {
                // The percentage truncates and is not clamped: 0.456 gives 45, 0.999 gives 99, and
                // 1.2 would give 120.
                Text(
                    text = (progress * 100).toInt().toString(),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = "%",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
        // Equal 8dp gaps above and below the hairline divider, which is 104dp and so slightly
        // narrower than the 112dp rows.
        VerticalSpacer(8.dp)
        HorizontalDivider(
            modifier = Modifier.width(104.dp),
            thickness = Dp.Hairline,
            color = MaterialTheme.colorScheme.outlineVariant
        )
        VerticalSpacer(8.dp)
        Row(
            modifier = Modifier.width(112.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // The level text is inserted into the formatted description string before the suffix.
            Text(
                text = stringResource(R.string.level_up_desc_1_format, levelText),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelSmall
            )
            // Reading levelState.value here subscribes this text to the state, so a new value
            // recomposes with its matching suffix.
            Text(
                text = AreaInfoView.unitSuffix(levelState.value),
                modifier = Modifier.padding(start = 2.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelSmall
            )
            // Small superscript "2" after the value
            Text(
                text = "2",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 6.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 6.sp
            )
        }
        // Placed outside the Row, this second description takes its own line below in the caller's
        // column.
        Text(
            text = stringResource(R.string.level_up_desc_2),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
