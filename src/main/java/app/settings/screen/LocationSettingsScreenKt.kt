/*
 * Builds the location settings screen from three navigation entries: location interval,
 * start-record settings and Wi-Fi auto pause. The same list is handed to BackupExporter.register
 * and then drawn under a top app bar by SettingsListView.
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
import app.settings.model.SettingsItem
import app.settings.model.SettingsItemData
import backup.BackupExporter
import backup.register
import app.settings.widget.SettingsListView
import app.nav.SettingsNavActions
import com.dalvoro.voyagerevealedandroid.R

@Composable
fun LocationSettingsScreen() {
    // The list is rebuilt on every recomposition. stringResource resolves each title in the
    // current locale. Each onClick passes a SettingsNavActions member as a value and does not call
    // it, so navigation happens only when the row is tapped.
    val items = listOf<SettingsItemData>(
        SettingsItem(
            title = stringResource(R.string.location_interval),
            iconRes = R.drawable.ic_settings_location_interval,
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = SettingsNavActions.openLocationIntervalSettings
        ),
        SettingsItem(
            title = stringResource(R.string.start_record_settings),
            iconRes = R.drawable.ic_membership_record,
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = SettingsNavActions.openStartRecordSettings
        ),
        SettingsItem(
            title = stringResource(R.string.wifi_auto_pause),
            iconRes = R.drawable.ic_wifi,
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = SettingsNavActions.openWifiPowerSavingSettings
        )
    )
    // This runs inside the composable body, so each recomposition passes a freshly built list to
    // register.
    BackupExporter.register(items)

    // UI
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        CommonTopAppBar(stringResource(R.string.location_settings), null)
        // The list sits below the bar with a 14 dp top gap, and rows appear in the order they were
        // built above.
        SettingsListView(items, Modifier.padding(top = 14.dp))
    }
}
