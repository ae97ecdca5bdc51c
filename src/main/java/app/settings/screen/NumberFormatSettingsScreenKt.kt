/*
 * Offers fixed number-format samples as radio options. The chosen position is bound directly to
 * the numberFormat2 preference, with no disabled entries and no tip.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.CommonTopAppBar
import app.settings.widget.SettingsRadioListView
import app.prefs.UserSettingsPreferences
import com.dalvoro.voyagerevealedandroid.R

/**
 * These literal strings are shown exactly as written. A format is identified by its position here,
 * so reordering the list changes which format any stored index selects.
 */
internal val numberFormatExamples: List<String> = listOf(
    "123 456 789.00",
    "123,456,789.00",
    "123.456.789,00",
    "123 456 789,00",
    "1 2345 6789.00"
)

@Composable
fun NumberFormatSettingsScreen() {
    // UI
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        CommonTopAppBar(stringResource(R.string.number_format_settings), null)
        // The preference holder itself is passed as the selection state, so the stored index both
        // picks the highlighted row and receives the user's choice.
        SettingsRadioListView(
            items = numberFormatExamples,
            positionState = UserSettingsPreferences.numberFormat2,
            modifier = Modifier.padding(top = 14.dp)
        )
    }
}
