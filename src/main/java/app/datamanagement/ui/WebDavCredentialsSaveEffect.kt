/*
 * Suspend helper that starts a CloudBackup connection test with the current credentials, but only
 * when both the username and the password are non-empty.
 */
package app.datamanagement.ui

import androidx.compose.runtime.MutableState
import app.backup.CloudBackup
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.WebDavCredentialsSaveEffect(
    usernameState: MutableState<String>,
    passwordState: MutableState<String>
) {
    if (usernameState.value.isNotEmpty() && passwordState.value.isNotEmpty()) {
        CloudBackup.startTestConnection(usernameState.value, passwordState.value)
    }
}
