/*
 * Shows a two-choice radio list for fog performance, tied to the fogPerformance preference. A tip
 * below it follows the stored choice. The preference is observed as Compose state, so a new stored
 * value recomposes the screen and swaps the tip.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.prefs.UserSettingsPreferences
import app.settings.widget.SettingsRadioListView
import app.ui.compose.CommonTopAppBar
import com.dalvoro.voyagerevealedandroid.R

@Composable
fun FogPerformanceSettingsScreen() {
    // Until the LiveData emits, the value is 1, so the second tip shows at first.
    val fogPerformance = UserSettingsPreferences.fogPerformance.observeAsState(1)
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        CommonTopAppBar(stringResource(R.string.fog_performance_settings))
        val entries = listOf(
            stringResource(R.string.fog_performance_0),
            stringResource(R.string.fog_performance_1)
        )
        // The stored value indexes this list, so it must stay 0 or 1. Any other value throws
        // IndexOutOfBoundsException.
        val tipText = listOf(
            stringResource(R.string.fog_performance_tip_0),
            stringResource(R.string.fog_performance_tip_1)
        )
        SettingsRadioListView(
            entries,
            UserSettingsPreferences.fogPerformance,
            Modifier.padding(top = 14.dp),
            tip = tipText[fogPerformance.value]
        )
    }
}
