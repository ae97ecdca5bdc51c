/*
 * Account form for WebDAV cloud backup: a title, username and password fields bound to
 * MutableStates owned by the caller, and a row with the connection status and a test button.
 * Typing writes straight into those states, so each keystroke recomposes the fields, and the
 * button's enabled check reads the new values. Pressing Next in the username field moves focus
 * onward through FocusNextOnDoneAction. The status text is derived from connectionState on every
 * recomposition.
 */
package app.datamanagement.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.attribution.StateResetAction
import app.cloudbackup.input.AccountTextInput
import app.cloudbackup.input.PasswordTextInput
import app.ui.compose.VerticalSpacer
import app.widget.button.MembershipButton
import com.dalvoro.voyagerevealedandroid.R
import model.CloudBackupLoadState
import ui.theme.getCardTitle

@Composable
fun ColumnScope.WebDavAccountInfoContent(
    usernameState: MutableState<String>,
    focusManager: FocusManager,
    passwordState: MutableState<String>,
    connectionState: State<CloudBackupLoadState>
) {
    Text(
        text = stringResource(R.string.cloud_backup_jianguoyun_account_info),
        style = getCardTitle(MaterialTheme.typography)
    )

    VerticalSpacer(16.dp)

    // Only this field sets a keyboard action. The password field keeps the default action
    // behaviour.
    AccountTextInput(
        value = usernameState.value,
        keyboardActions = KeyboardActions(
            onNext = FocusNextOnDoneAction(focusManager)
        ),
        onValueChanged = { usernameState.value = it }
    )

    VerticalSpacer(8.dp)

    PasswordTextInput(
        value = passwordState.value,
        onValueChanged = { passwordState.value = it },
    )

    VerticalSpacer(16.dp)

    Row(
        modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
    ) {
        // The when is used as an expression with no else branch, so a new CloudBackupLoadState
        // value fails to compile here until it gets a label. EMPTY shows the empty_resource
        // string.
        val status = when (connectionState.value) {
            CloudBackupLoadState.EMPTY -> stringResource(id = R.string.empty_resource)
            CloudBackupLoadState.SUCCESS -> stringResource(R.string.cloud_backup_connection_success)
            CloudBackupLoadState.FAILED -> stringResource(R.string.cloud_backup_connection_failed)
            CloudBackupLoadState.LOADING -> stringResource(R.string.cloud_backup_connection_loading)
        }
        Text(
            text = status,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall
        )
        // The weighted spacer takes all the remaining width, which pushes the button to the right
        // edge of the row.
        Spacer(Modifier.weight(1f))

        // The test button is disabled while either field is empty or a test is loading. For
        // example, username "a" with an empty password stays disabled, and so does a filled form
        // during LOADING, which prevents overlapping tests.
        MembershipButton(
            text = stringResource(R.string.cloud_backup_connection_test),
            enabled = usernameState.value.isNotEmpty() && passwordState.value.isNotEmpty() && connectionState.value != CloudBackupLoadState.LOADING,
            onClick = StateResetAction(usernameState as MutableState<Any?>, passwordState as MutableState<Any?>, 2),
            modifier = Modifier.width(120.dp)
        )
    }
}
