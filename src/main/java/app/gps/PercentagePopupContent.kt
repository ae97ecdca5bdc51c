/*
 * Adds a popup's text to the caller's layout, top to bottom: two full-width labels from string
 * resources, then a row with the given percentage and a percent sign. Every text shares the
 * theme's labelSmall style and onSurface color, read once at the start.
 */
package app.gps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.AutoScalingText
import com.dalvoro.voyagerevealedandroid.R

class PercentagePopupContent(val percentage : Double) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val percentageLabel1 = stringResource(R.string.level_info_desc2)
        // mediumPadding holds a text style, not a padding: the labelSmall typography that all four
        // texts reuse.
        val mediumPadding = MaterialTheme.typography.labelSmall
        val overlayContentColor = MaterialTheme.colorScheme.onSurface
        Text(
            text = percentageLabel1,
            modifier = Modifier.fillMaxWidth(),
            color = overlayContentColor,
            style = mediumPadding
        )

        // Placed 4.dp below the first label; the row after it adds only 2.dp, which keeps the
        // value close to its label.
        val percentageLabel2 = stringResource(R.string.explored_percentage_label)
        Text(
            text = percentageLabel2,
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            color = overlayContentColor,
            style = mediumPadding
        )
        val alignToRight = Modifier
            .padding(top = 2.dp)
            .fillMaxWidth()
        // The value uses fourteen decimals and the default locale's separator, so 12.5 becomes
        // 12.50000000000000. weight(1f, false) gives it at most the width left in the row without
        // stretching it to fill that width.
        Row(
            modifier = alignToRight,
            horizontalArrangement = Arrangement.Start
        ) {
            // Font size shrinks between 8.sp and the label size so the long value fits
            AutoScalingText(
                "%.14f".format(percentage),
                Modifier.weight(1f, false),
                mediumPadding,
                overlayContentColor,
                minFontSize = 8.sp,
                maxFontSize = MaterialTheme.typography.labelSmall.fontSize
            )
            // Because the number does not fill its weighted space, the sign sits 2.dp after the
            // last digit rather than at the far end of the row.
            Text(
                text = "%",
                modifier = Modifier.padding(start = 2.dp),
                color = overlayContentColor,
                style = mediumPadding
            )
        }
    }
}
