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
 * Cloud Backup Frequency Settings Screen
 *
 * This screen allows users to configure automatic backup frequency.
 * Options are none, daily, weekly and monthly.
 */
@Composable
fun CloudBackupFrequancySettingsScreen() {
    // Labels are read inside composition because stringResource is composable; they follow the
    // current locale on recomposition.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // Top app bar with screen title
        CommonTopAppBar(title = stringResource(R.string.cloud_backup_frequency), null)

        // Frequency selection options
        val itemDataList = listOf(
            stringResource(R.string.cloud_backup_frequency_none),
            stringResource(R.string.frequency_day),
            stringResource(R.string.frequency_week),
            stringResource(R.string.frequency_month)
        )

        // Rows appear in the order of the label list; the row position is the stored
        // CloudBackupPreferences.frequency. Automatic backup (positions 1-3) is for members.
        SettingsRadioListView(
            items = itemDataList,
            positionState = CloudBackupPreferences.frequency,
            modifier = Modifier.padding(top = 14.dp),
            membershipValues = setOf(1, 2, 3)
        )
    }
}
