/*
 * Shows the explored-area block of a popup: two full-width labels, then a row with the area value,
 * its unit suffix and a small bold "2". The area comes from scaling the stored factor by the
 * current level. The level and unit are read from Compose state, so this block redraws when either
 * changes. One label style and color are shared by all parts.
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
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalvoro.voyagerevealedandroid.R

import app.ui.compose.AreaInfoView
import app.ui.compose.AutoScalingText
import app.util4.formatRoundedNumber
import app.utils.Utils

/**
 * Body of the area popup: two labels, then a row with the area scaled by the
 * current level, its unit suffix and a small bold "2".
 */
internal class AreaPopupContent(
    private val areaFactor: Double,
    private val levelState: State<Int>,
    private val unitState: State<Int>,
) {
    /**
     * Called like a function with the caller's ColumnScope, so the labels and the row are placed
     * one after another in that column.
     */
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        // The style and color are read from the theme once, and every text below uses them. This
        // style's font size is also the largest size the auto-scaling number may use.
        val labelStyle = MaterialTheme.typography.labelSmall
        val color = MaterialTheme.colorScheme.onSurface
        Text(
            text = stringResource(R.string.level_info_desc1),
            modifier = Modifier.fillMaxWidth(),
            color = color,
            style = labelStyle,
        )
        Text(
            text = stringResource(R.string.explored_area_label),
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            color = color,
            style = labelStyle,
        )
        Row(
            modifier = Modifier
                .padding(top = 2.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
        ) {
            // The states are read here so the value and unit follow their changes.
            val scaledArea = Utils.scaleValue(areaFactor, levelState.value)
            // weight 1f with fill = false lets the number use only the space left after the suffix
            // and the "2", without stretching. AutoScalingText shrinks its font, down to 8 sp at
            // least, so the number fits that space.
            AutoScalingText(
                formatRoundedNumber(scaledArea, 13, unitState.value),
                modifier = Modifier.weight(weight = 1f, fill = false),
                style = labelStyle,
                color = color,
                align = null,
                minFontSize = 8.sp,
                maxFontSize = labelStyle.fontSize,
            )
            // The suffix is chosen from the level, not from the unit state.
            Text(
                AreaInfoView.unitSuffix(levelState.value),
                modifier = Modifier.padding(start = 2.dp),
                color = color,
                style = labelStyle,
            )
            // The fixed 6 sp font size and line height keep the "2" smaller than the suffix next
            // to it.
            Text(
                "2",
                color = color,
                fontSize = 6.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 6.sp,
            )
        }
    }
}
