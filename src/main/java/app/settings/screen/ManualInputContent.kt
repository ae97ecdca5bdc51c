/*
 * Lays out a padded form with a title row and close button, a single-line text field bound to
 * caller-owned state, and a full-width confirm button. The caller owns inputState and
 * focusRequester. Text edits write straight into that state, and the caller decides when to
 * request focus on the field. The onClose and onConfirm callbacks are passed through unchanged,
 * and this composable changes no state of its own when either one fires.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.widget.button.PrimaryButton
import com.dalvoro.voyagerevealedandroid.R

@Composable
fun ManualInputContent(
    focusRequester: FocusRequester,
    onConfirm: (String) -> Unit,
    onClose: () -> Unit,
    inputState: MutableState<String>
) {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(horizontalArrangement = Arrangement.Start) {
            // Weight 1f lets the title take up the rest of the row, which pushes the 24 dp close
            // button to the row's end.
            Text(
                text = stringResource(R.string.wifi_auto_pause_input_title),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.weight(1f)
            )
            IconButton(
                modifier = Modifier.size(24.dp),
                onClick = onClose,
                content = ManualInputComposables.closeIcon
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Every keystroke replaces inputState.value without trimming or validation, and singleLine
        // keeps the entry on one line.
        OutlinedTextField(
            value = inputState.value,
            onValueChange = { inputState.value = it },
            placeholder = ManualInputComposables.placeholder,
            singleLine = true,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
        )
        Spacer(modifier = Modifier.height(16.dp))
        PrimaryButton(
            stringResource(R.string.confirm),
            {
                // The text is passed exactly as typed, including any leading or trailing spaces.
                // The button is enabled only for non-blank text, so an empty or whitespace-only
                // entry such as "  " never reaches onConfirm.
                val input = inputState.value
                onConfirm(input)
            },
            Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = inputState.value.isNotBlank(),
            textStyle = MaterialTheme.typography.titleMedium
        )
    }
}
