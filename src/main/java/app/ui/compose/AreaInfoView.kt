/*
 * Shows an area as one row: the value is scaled and formatted according to the user's area unit
 * and number format preferences, and AutoScalingText shrinks it to fit between the labelSmall and
 * titleMedium sizes. A unit label and a small raised 2 follow it. formatDistance does the numeric
 * work through Utils.scaleValue and the formatter, and unitSuffix maps the same unit code to its
 * label.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.LocaleLocal
import app.prefs.UserSettingsPreferences
import app.utils.Utils
import app.util4.formatRoundedNumber as formatNumber

object AreaInfoView {
    @Composable
    fun Content(
        distance: Double,
        modifier: Modifier = Modifier,
        abbreviate: Boolean
    ) {
        val localeX = LocaleLocal.current
        // Extra top padding for the unit labels when the language is Chinese
        val verticalShift = (if (localeX.language == "zh") 6 else 0).dp
        // Both preferences read as 0 until their LiveData emits, so the first frame uses unit code
        // 0 (km) and number format 0.
        val userAreaUnit by UserSettingsPreferences.getAreaUnit().observeAsState(0)
        val userNumberFormat by UserSettingsPreferences.getNumberFormat().observeAsState(0)
        Row(modifier = modifier) {
            val string = formatDistance(distance, abbreviate, userAreaUnit, userNumberFormat)
            AutoScalingText(
                string,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
                minFontSize = MaterialTheme.typography.labelSmall.fontSize,
                maxFontSize = MaterialTheme.typography.titleMedium.fontSize
            )
            val string2: String = unitSuffix(userAreaUnit)
            Text(
                string2,
                modifier = Modifier.padding(start = 2.dp, top = verticalShift),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelSmall
            )
            // Small "2" written after the unit
            Text(
                "2",
                modifier = Modifier.padding(top = verticalShift),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 8.sp,
                lineHeight = 8.sp
            )
        }
    }

    /**
     * Short mode first formats with 3 as the second argument and long mode with 11. If a short
     * result is longer than 7 characters, it is redone with 0. Above 10 characters, the value is
     * divided by 1,000,000 and gets an M suffix; at 8 to 10 characters, it is divided by 1,000 and
     * gets a K suffix. For example, a 0-argument result of 9 characters is replaced by the
     * thousands form.
     */
    fun formatDistance(distanceMeters: Double, short: Boolean, unit: Int, format: Int): String {
        val scaled = Utils.scaleValue(distanceMeters, unit)
        var formatted: String
        formatted = if (short) formatNumber(scaled, 3, format) else formatNumber(
            scaled,
            11,
            format
        )
        if (short && formatted.length > 7) {
            formatted = formatNumber(scaled, 0, format)
            if (formatted.length > 10) {
                formatted = "${formatNumber(scaled / 1_000_000L.toDouble(), 0, format)} M"
            } else if (formatted.length > 7) {
                formatted = "${formatNumber(scaled / 1_000L.toDouble(), 0, format)} K"
            }
        }
        return formatted
    }

    /**
     * Codes other than 0, 1 and 2 give an empty label, but Content still draws the small 2 after
     * it.
     */
    fun unitSuffix(unit: Int): String {
        return when (unit) {
            0 -> "km"
            1 -> "m"
            2 -> "mi"
            else -> ""
        }
    }
}
