/*
 * Builds the cloud backup settings screen in Compose: a scrolling column holding a guide entry, a
 * WebDAV account card and two groups of settings items, with a top app bar over it and a dialog
 * raised when backup reports an authentication failure. Each group of items is built as a
 * SettingsItem list, passed to BackupExporter.register, then drawn with SettingsListItemView. The
 * frequency and network titles come from indexing label lists with integer preferences observed as
 * state, so they change on recomposition when the preferences change.
 */
package app.datamanagement.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.backup.CloudBackup
import app.navigation2.LocalNavigatorState
import app.settings.widget.SettingsListItemView
import app.ui.compose.CommonTopAppBar
import app.ui.compose.NavAction
import app.ui.compose.RoundCardWithPadding
import app.ui.compose.VerticalSpacer
import backup.BackupExporter
import backup.register
import com.dalvoro.voyagerevealedandroid.R
import app.settings.model.SettingsItem
import app.prefs.CloudBackupPreferences
import util.formatTimestamp
import app.ui.dialog.CommonDialogView

@Composable
fun CloudBackupScreen() {
    // The cast throws ClassCastException if the navigator state provided here is not a
    // NavHostController.
    val detailViewController = LocalNavigatorState.current as NavHostController
    // Controls whether the authentication-failure dialog below is shown.
    val authFailedFlow by BackupExporter.collectFlowAsState(CloudBackup.authFailedFlow)

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        // The top padding keeps the first item from starting under the app bar, which is drawn
        // later in the same Box and so overlaps the top of the list.
        LazyColumn(
            state = rememberLazyListState(),
            contentPadding = PaddingValues(top = 56.dp, bottom = 48.dp)
        ) {
            item { JianguoyunGuideEntryView() }
            item { VerticalSpacer(14.dp) }
            item { WebDavAccountInfoView() }
            item { VerticalSpacer(14.dp) }
            item { OperationItemListView() }
        }

        // Placed after the list so it draws on top of the scrolled content.
        CommonTopAppBar(stringResource(R.string.cloud_backup), null)
    }

    // Sits outside the Box and is shown only while authFailedFlow is true. Cancel runs
    // ResetImportFlag and confirm runs NavAction with the detail controller and 3.
    CommonDialogView(
        show = authFailedFlow,
        title = stringResource(R.string.cloud_backup_401_dialog_text),
        cancelText = stringResource(R.string.cancel),
        confirmText = stringResource(R.string.cloud_backup_401_pos_text),
        onCancel = ResetImportFlag,
        onConfirm = NavAction(detailViewController, 3)
    )
}

@Composable
fun JianguoyunGuideEntryView() {
    // The item is flagged as both first and last because it is the only item in its group.
    val data = SettingsItem(
        title = stringResource(R.string.cloud_backup_guide_title),
        iconRes = R.drawable.ic_settings_help,
        trailingIconRes = R.drawable.ic_navigate_next,
        isFirst = true,
        isLast = true,
        onClick = CloudBackupNavActions.initialNavigation,
    )

    Row(modifier = Modifier
        .padding(horizontal = 14.dp)
        .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start) {
        SettingsListItemView(data)
    }
}

@Composable
fun OperationItemListView() {
    val itemsFirstGroup = listOf(
        SettingsItem(
            title = stringResource(R.string.cloud_backup_backup_now),
            onClick = CloudBackupNavActions.onTestConnectionNav
        ),
        SettingsItem(
            title = stringResource(R.string.cloud_backup_data_management),
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = CloudBackupNavActions.onFileListNav
        )
    )
    BackupExporter.register(itemsFirstGroup)

    // Reads 0 until the LiveData emits. The value indexes the four-entry frequencyArray, so it
    // must be 0 to 3 or the title lookup throws IndexOutOfBoundsException. For example, 2 selects
    // the week label.
    val frequencyValue by CloudBackupPreferences.frequency.observeAsState(0)

    // Indexes cloudBackupNetworkItemDataList() the same way, also reading 0 before the first
    // emission.
    val networkValue by CloudBackupPreferences.network.observeAsState(0)

    val frequencyArray = listOf(
        stringResource(R.string.cloud_backup_frequency_none),
        stringResource(R.string.cloud_backup_frequency_day),
        stringResource(R.string.cloud_backup_frequency_week),
        stringResource(R.string.cloud_backup_frequency_month),
    )

    val itemsSecondGroup = listOf(
        SettingsItem(
            title = frequencyArray[frequencyValue],
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = CloudBackupNavActions.onFrequencyNav
        ),
        SettingsItem(
            title = cloudBackupNetworkItemDataList()[networkValue],
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = CloudBackupNavActions.onNetworkNav
        ),
        SettingsItem(
            title = stringResource(R.string.cloud_backup_advanced_settings),
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = CloudBackupNavActions.onAdvancedNav
        )
    )
    BackupExporter.register(itemsSecondGroup)

    // Starts as false until the flow emits.
    val inProgress by CloudBackup.inProgressFlow.collectAsState(false)
    val lastBackupTime by CloudBackupPreferences.lastBackupTime.observeAsState(0L)

    // A running backup takes priority over the last-backup time. Otherwise a positive timestamp is
    // formatted into the label, while 0 (the initial value, or no recorded backup) gives an empty
    // string.
    val label = if (inProgress) {
        stringResource(R.string.cloud_backup_backup_in_progress)
    } else {
        if (lastBackupTime > 0L)
            stringResource(R.string.cloud_backup_last_backup_time_format, formatTimestamp(lastBackupTime))
        else
            ""
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp),
        verticalArrangement = Arrangement.Top
    ) {
        for (item in itemsFirstGroup) {
            SettingsListItemView(item)
        }

        // An empty label is replaced with a fixed 14dp gap, so the two groups stay separated.
        if (label.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(start = 14.dp, top = 8.dp, end = 14.dp, bottom = 14.dp),
                text = label,
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.labelMedium
            )
        } else {
            VerticalSpacer(14.dp)
        }

        for (item in itemsSecondGroup) {
            SettingsListItemView(item)
        }
    }
}

@Composable
fun WebDavAccountInfoView() {
    val focusManager = LocalFocusManager.current
    // Kept as a State object rather than delegated, so the content composable reads the current
    // status itself.
    val connectionStatus = BackupExporter.collectFlowAsState(CloudBackup.statusFlow)

    // The initial text is read once from the preference's current value, with null becoming an
    // empty string. Later preference changes do not reset these fields while they stay remembered.
    val automatedBackupUsernameValue = remember { mutableStateOf(CloudBackupPreferences.jianguoyunUsername.value ?: "") }
    val automatedBackupPasswordValue = remember { mutableStateOf(CloudBackupPreferences.jianguoyunPassword.value ?: "") }

    // The Unit key runs this once each time the card enters composition, and it is cancelled when
    // the card leaves. It receives the state holders rather than their values, so it can see edits
    // made after it starts.
    LaunchedEffect(Unit) {
        WebDavCredentialsSaveEffect(automatedBackupUsernameValue, automatedBackupPasswordValue)
    }

    RoundCardWithPadding(
        containerColor = MaterialTheme.colorScheme.surfaceContainer,
    ) {
        WebDavAccountInfoContent(automatedBackupUsernameValue, focusManager, automatedBackupPasswordValue, connectionStatus)
    }
}
