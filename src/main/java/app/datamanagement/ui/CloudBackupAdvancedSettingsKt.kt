/*
 * Shows the cloud backup advanced settings screen, where the user edits and saves the WebDAV
 * server URL. The screen puts a lazy list under a top app bar. Its content comes from ScreenLambda
 * variant 0, which adds a single WebDavServerInfoView item. That view keeps the URL being typed in
 * local state, seeded from CloudBackupPreferences, and its Done key, save button and reset button
 * all go through saveServerUrl. That function writes the preference only when normalization
 * succeeds, and then resets CloudBackup.statusFlow.
 */
package app.datamanagement.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.backup.CloudBackup
import app.cloudbackup.input.ServerUrlTextInput
import app.prefs.CloudBackupPreferences
import app.ui.compose.CommonTopAppBar
import app.ui.compose.RoundCardWithPadding
import app.ui.compose.VerticalSpacer
import app.utils.ToastHelper
import app.widget.button.MembershipButton
import com.dalvoro.voyagerevealedandroid.R
import model.CloudBackupLoadState
import ui.theme.getCardTitle

@Composable
fun CloudBackupAdvancedSettingsScreen() {
    Box(modifier = Modifier.fillMaxSize()) {
        // The top padding of 56 dp keeps the first item clear of the top app bar, which is drawn
        // over the list.
        LazyColumn(
            state = rememberLazyListState(),
            contentPadding = PaddingValues(top = 56.dp, bottom = 48.dp),
        ) { ScreenLambda.LazyColumnServerInfoContent(this) }
        CommonTopAppBar(stringResource(R.string.cloud_backup_advanced_settings))
    }
}

@Composable
fun WebDavServerInfoView() {
    val focusManager = LocalFocusManager.current
    // The field is seeded once from the stored URL and falls back to the built-in default when
    // that is null or empty; since remember has no keys, later preference changes do not refresh
    // the field while it stays composed.
    var url by remember {
        val current = CloudBackupPreferences.webdavServerUrl.value
        mutableStateOf(current?.takeIf { it.isNotEmpty() } ?: "https://dav.jianguoyun.com/dav/")
    }
    RoundCardWithPadding(containerColor = MaterialTheme.colorScheme.surfaceContainer) {
        Text(
            text = stringResource(R.string.cloud_backup_server_info),
            style = getCardTitle(MaterialTheme.typography),
        )
        VerticalSpacer(16.dp)
        ServerUrlTextInput(
            value = url,
            keyboardActions = KeyboardActions(onDone = { saveServerUrl(focusManager, url) }),
            onValueChanged = { url = it },
        )
        VerticalSpacer(16.dp)
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Reset writes the default back into the field and saves it at once; the default
            // already ends with a slash, so normalization leaves it unchanged.
            TextButton(
                onClick = {
                    url = "https://dav.jianguoyun.com/dav/"
                    saveServerUrl(focusManager, url)
                },
                modifier = Modifier
                    .height(32.dp)
                    .defaultMinSize(minWidth = 0.dp),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
            ) { Text(text = stringResource(R.string.cloud_backup_server_reset)) }
            Spacer(modifier = Modifier.weight(1f))
            // The button is enabled for any non-empty text, so whitespace-only input can still be
            // submitted, and saveServerUrl then rejects it.
            MembershipButton(
                text = stringResource(R.string.cloud_backup_server_save),
                enabled = url.isNotEmpty(),
                onClick = { saveServerUrl(focusManager, url) },
                modifier = Modifier.width(120.dp),
            )
        }
    }
}

private fun saveServerUrl(focusManager: FocusManager, input: String) {
    // Focus is cleared first, so the keyboard closes whether or not the input turns out to be
    // valid.
    focusManager.clearFocus()
    // Accepts an http(s) URL with a host and no whitespace, query or fragment; adds "https://" when
    // no scheme is given and ensures a trailing slash. Yields null for anything else.
    val normalized: String? = run {
        var url = input.trim()
        if (url.isEmpty() || url.any { it.isWhitespace() }) return@run null
        if (url.contains('?') || url.contains('#')) return@run null
        if (!url.startsWith("http://", ignoreCase = true) && !url.startsWith("https://", ignoreCase = true)) {
            if (url.contains("://")) return@run null
            url = "https://$url"
        }
        val host = url.substringAfter("://").substringBefore("/")
        if (host.isEmpty() || host.startsWith(":")) return@run null
        if (!url.endsWith("/")) "$url/" else url
    }
    if (normalized == null) {
        ToastHelper.showToast(R.string.cloud_backup_server_invalid_tip)
        return
    }
    CloudBackupPreferences.webdavServerUrl.value = normalized
    // Once a new URL is stored, the shared backup load status is reset to EMPTY, so state loaded
    // from the previous server is not kept.
    CloudBackup.statusFlow.value = CloudBackupLoadState.EMPTY
    ToastHelper.showToast(R.string.cloud_backup_server_saved_tip)
}
