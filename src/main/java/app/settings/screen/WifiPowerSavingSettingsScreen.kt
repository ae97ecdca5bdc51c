/*
 * Renders a settings page with an on/off choice stored in
 * UserSettingsPreferences.wifiPowerSavingEnabled2, where the value 0 means on. When it is on, the
 * page also shows actions for adding network names and a list of the saved names. Both preferences
 * are read as LiveData through observeAsState, so the UI recomposes whenever they change. Changes
 * go out through WifiPowerSaving.addSsid and removeFromWhitelist, and the page never edits the
 * list state itself. Whether a dialog is open, and which entry is waiting for deletion, live only
 * in remembered local state.
 */
package app.settings.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dalvoro.voyagerevealedandroid.R
import app.settings.model.SettingsItem
import app.settings.widget.SettingsListItemView
import app.settings.widget.SettingsRadioListView
import app.ui.compose.CommonTopAppBar
import app.utils.getNavigationBarHeightForPadding
import app.prefs.UserSettingsPreferences
import location.WifiPowerSaving
import app.haptic.rememberHaptic
import app.ui.dialog.CommonDialogView
import app.utils.ButtonAction

/**
 * WiFi 自动暂停设置页面
 *
 * 功能：
 * 1. 开关：開/關
 * 2. 开启时：添加当前 WiFi + 手动添加按钮 + 白名单列表
 * 3. 关闭时：隐藏以上 UI
 */
@Composable
fun WifiPowerSavingSettingsScreen() {
    val context = LocalContext.current
    val enabled by UserSettingsPreferences.wifiPowerSavingEnabled2.observeAsState()
    // A null value, before LiveData has delivered anything, compares unequal to 0, so the page
    // treats that state as off and hides the add and list sections.
    val enabledValue = enabled == 0
    var showManualDialog by remember { mutableStateOf(false) }
    // The name is read once and kept for the life of this composition. The subtitle can therefore
    // show an older network than the one the add-current click reads, because that click queries
    // again.
    val currentSsid = remember {
        WifiPowerSaving.currentSsid(context)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        CommonTopAppBar(stringResource(R.string.wifi_auto_pause), null)
        WifiSwitchView()

        // This is the only guard on the add actions and the whitelist. When the value is off they
        // leave the composition, and WhitelistView's pending-delete and haptic state is lost with
        // them.
        if (enabledValue) {
            AddWifiActionView(currentSsid = currentSsid) { showManualDialog = true }
            WhitelistView()
        }
    }

    // The dialog sits outside the Column and decides for itself whether to draw. Confirming adds
    // the name and closes the dialog. The dialog only calls onConfirm for non-blank input, so a
    // blank entry leaves it open.
    ManualInputDialog(
        visible = showManualDialog,
        onDismiss = { showManualDialog = false },
        onConfirm = {
            WifiPowerSaving.addSsid(it)
            showManualDialog = false
        }
    )
}

/**
 * This view observes the same preference on its own rather than taking it as a parameter. Its
 * radio list and the parent's visibility check therefore always agree.
 */
@Composable
fun WifiSwitchView() {
    val context = LocalContext.current
    val enabled = UserSettingsPreferences.wifiPowerSavingEnabled2.observeAsState().value
    val isSwitchOn = enabled == 0

    // The hint follows the stored value, not a pending tap. It changes only once the preference
    // has been written and observed again.
    val tipText = when {
        isSwitchOn -> stringResource(R.string.wifi_auto_pause_tip_on)
        else -> stringResource(R.string.wifi_auto_pause_tip_off)
    }

    // The order of this list sets the indices SettingsRadioListView stores, so reordering it would
    // flip the meaning of 0.
    val wifiAutoPauseItemDataList = wifiAutoPauseItemDataList()

    SettingsRadioListView(
        items = wifiAutoPauseItemDataList,
        positionState = UserSettingsPreferences.wifiPowerSavingEnabled2,
        modifier = Modifier.padding(top = 14.dp),
        tip = tipText,
        // Index 0 is the "turn on" item, so choosing it writes 0, which the checks against 0
        // treat as on; the other index writes 1. The choice starts or stops the Wi-Fi watch.
        onSetProvider = ContextActionLambda(context, 1),
    )
}

@Composable
private fun wifiAutoPauseItemDataList(): List<String> {
    return listOf(
        stringResource(R.string.settings_turn_on),
        stringResource(R.string.settings_turn_off),
    )
}

/**
 * currentSsid is shown only as the subtitle. When it is null, a "no Wi-Fi" text takes its place.
 */
@Composable
fun AddWifiActionView(
    currentSsid: String?,
    onAddManual: () -> Unit,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(horizontal = 14.dp),
    ) {
        SettingsListItemView(
            SettingsItem(
                title = stringResource(R.string.wifi_auto_pause_add_current),
                subtitle = currentSsid ?: stringResource(R.string.wifi_auto_pause_no_wifi),
                onClick = { _, _ ->
                val ssidNow = WifiPowerSaving.currentSsid(context)
                if (ssidNow != null) {
                    // A tap while not connected to any network does nothing, and nothing tells the
                    // user.
                    WifiPowerSaving.addSsid(ssidNow)
                }
            }).apply {
                // isFirst and isLast are set after construction so that the two rows render as one
                // grouped block: the first row is the top edge and the second is the bottom.
                isFirst = true
                isLast = false
            },
        )
        SettingsListItemView(
            SettingsItem(
                title = stringResource(R.string.wifi_auto_pause_add_manual),
                onClick = { _, _ ->
                onAddManual()
            }).apply {
                isFirst = false
                isLast = true
            },
        )
    }
}

/**
 * This is a ColumnScope extension because the list below uses weight(1f) to take the space left
 * over in the parent Column.
 */
@Composable
fun ColumnScope.WhitelistView() {
    val whitelist by UserSettingsPreferences.wifiPowerSavingList2.observeAsState()
    // A null LiveData value is treated as an empty set. The list follows the set's own iteration
    // order, so the display order depends on the set implementation behind the preference.
    val whitelistSet = (whitelist ?: emptySet()).toList()
    // A non-null value means the confirm dialog is showing for that name. Cancelling or confirming
    // resets it to null.
    var pendingDeleteSsid by remember { mutableStateOf<String?>(null) }
    val navBarHeight = getNavigationBarHeightForPadding()
    val haptic = rememberHaptic()
    var listTicker by remember { mutableStateOf(false) }
    // Runs on first composition and again each time the whitelist changes; the flag is set after
    // the first run, so the tick fires only on later changes.
    LaunchedEffect(whitelist) {
        if (listTicker) haptic(ButtonAction.TICK)
        listTicker = true
    }

    Text(
        text = stringResource(
            if (whitelistSet.isEmpty()) R.string.wifi_auto_pause_whitelist_empty
            else R.string.wifi_auto_pause_whitelist
        ),
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier.padding(start = 28.dp, top = 24.dp, bottom = 8.dp),
    )
    // With no entries, only the heading is shown. The list, the bottom spacer and the delete
    // dialog are all skipped.
    if (whitelistSet.isEmpty()) {
        return
    }
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .weight(1f)
            .padding(horizontal = 14.dp)
            .verticalScroll(rememberScrollState()),
    ) {
        // Index checks give the grouped look. With entries a, b and c, a gets the rounded top, c
        // the rounded bottom, and b neither. A single entry is both first and last.
        whitelistSet.forEachIndexed { index, ssid ->
            WifiListItemView(
                ssid = ssid,
                isFirst = index == 0,
                isLast = index == whitelistSet.lastIndex,
                onDelete = { pendingDeleteSsid = ssid },
            )
        }
    }
    // The spacer adds the navigation bar height to a fixed 24 dp. This keeps the end of the
    // scrolled list clear of the system bar.
    Spacer(modifier = Modifier.height(24.dp + navBarHeight))

    // Deletion waits for the user to confirm here. Only the confirm button passes the name to
    // removeFromWhitelist, and the list updates once the observed set changes.
    CommonDialogView(
        show = pendingDeleteSsid != null,
        title = null,
        message = stringResource(R.string.wifi_auto_pause_delete_confirm, pendingDeleteSsid ?: ""),
        cancelText = stringResource(R.string.cancel),
        confirmText = stringResource(R.string.confirm),
        onCancel = { pendingDeleteSsid = null },
        onConfirm = {
            pendingDeleteSsid?.let { ssid ->
                WifiPowerSaving.removeFromWhitelist(null, ssid)
            }
            pendingDeleteSsid = null
        },
    )
}

@Composable
fun WifiListItemView(
    ssid: String,
    isFirst: Boolean,
    isLast: Boolean,
    onDelete: () -> Unit,
) {
    // For a single row, isFirst and isLast are both true, so all four corners get a 14 dp radius.
    // A middle row gets square corners so it joins its neighbours.
    val shape = RoundedCornerShape(
        topStart = if (isFirst) 14.dp else 0.dp,
        bottomStart = if (isLast) 14.dp else 0.dp,
        topEnd = if (isFirst) 14.dp else 0.dp,
        bottomEnd = if (isLast) 14.dp else 0.dp,
    )
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surfaceContainer, shape)
            .fillMaxWidth()
            .heightIn(min = 48.dp),
    ) {
        Text(
            text = ssid,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier
                .padding(start = 14.dp)
                .weight(1f),
        )
        IconButton(onClick = onDelete) {
            Icon(
                painter = painterResource(R.drawable.ic_menu_close_clear_cancel),
                contentDescription = stringResource(R.string.delete),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
    // Dividers go between rows only. The last row has none, so the rounded bottom of the group
    // stays clean.
    if (!isLast) {
        HorizontalDivider(
            thickness = Dp.Hairline,
            color = MaterialTheme.colorScheme.outlineVariant,
            modifier = Modifier.padding(horizontal = 14.dp).fillMaxWidth(),
        )
    }
}

/**
 * BasicAlertDialog is an experimental Material 3 API, which is why the opt-in is needed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ManualInputDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // Returning early drops the dialog's remembered state. Each new opening therefore starts with
    // an empty field and runs the focus effect again.
    if (!visible) {
        return
    }
    var ssid by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // The key is Unit, so this runs once per opening. It moves focus to the field and asks for the
    // soft keyboard; if no keyboard controller is present, only focus is requested.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        softwareKeyboardController?.show()
    }
    BasicAlertDialog(onDismiss) {
        Surface(
            shape = MaterialTheme.shapes.large,
            tonalElevation = 1.dp,
            modifier = Modifier.wrapContentSize(),
        ) {
            Column {
                Text(
                    text = stringResource(R.string.wifi_auto_pause_add_manual),
                    style = MaterialTheme.typography.headlineSmall,
                    modifier = Modifier.padding(24.dp),
                )
                OutlinedTextField(
                    value = ssid,
                    onValueChange = { ssid = it },
                    label = { Text(stringResource(R.string.wifi_auto_pause_add_manual)) },
                    singleLine = true,
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 24.dp),
                    horizontalArrangement = Arrangement.End,
                ) {
                    TextButton(onClick = onDismiss) {
                        Text(stringResource(R.string.cancel))
                    }
                    // Surrounding whitespace is removed before the check and before the name is
                    // passed on. Input such as "  " counts as empty, and the dialog stays open
                    // with no callback.
                    TextButton(onClick = {
                        val ssidNow = ssid.trim()
                        if (ssidNow.isNotEmpty()) {
                            onConfirm(ssidNow)
                        }
                    }) {
                        Text(stringResource(R.string.confirm))
                    }
                }
            }
        }
    }
}
