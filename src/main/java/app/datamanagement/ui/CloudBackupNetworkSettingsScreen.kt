package app.datamanagement.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.prefs.CloudBackupPreferences
import app.settings.widget.SettingsRadioListView
import app.ui.compose.CommonTopAppBar
import com.dalvoro.voyagerevealedandroid.R

/**
 * Cloud Backup Network Settings Screen
 *
 * This screen allows users to control which network conditions allow backup execution.
 * Users can select between WiFi-only backup or allowing backup on all networks.
 */
@Composable
fun CloudBackupNetworkSettingsScreen() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // Top app bar with screen title
        CommonTopAppBar(title = stringResource(R.string.cloud_backup_network_condition), null)

        // Network condition options
        val itemDataList = cloudBackupNetworkItemDataList()

        // No membershipValues are passed here, unlike the frequency screen. The rows come from the
        // shared label list for CloudBackupPreferences.network.
        SettingsRadioListView(
            items = itemDataList,
            positionState = CloudBackupPreferences.network,
            modifier = Modifier.padding(top = 14.dp)
        )
    }
}

/**
 * Must be called from composition because stringResource reads resources from the current context.
 */
@Composable
fun cloudBackupNetworkItemDataList(): List<String> {
    // WiFi-only comes first, then all networks. This order is the row order on screen.
    return listOf(
        stringResource(R.string.cloud_backup_network_wifi),
        stringResource(R.string.cloud_backup_network_all),
    )
}
