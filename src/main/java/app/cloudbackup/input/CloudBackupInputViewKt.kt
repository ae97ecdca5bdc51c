/*
 * Builds the single-line text fields of a cloud backup form (account, password and server URL),
 * all drawn through SimpleTextField with the same 36dp height, monospace labelMedium text,
 * placeholder style and padding. The caller owns each field's text: it passes the value in, gets
 * edits back through onValueChanged, and decides what the keyboard's action key does through
 * keyboardActions. Only the password field keeps state of its own, a remembered visibility flag
 * that PasswordVisibilityIcon flips and that chooses between masked and plain rendering.
 */
package app.cloudbackup.input

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.compose.SimpleTextField
import com.dalvoro.voyagerevealedandroid.R
import ui.theme.robotoMonoFontFamily

@Composable
fun AccountTextInput(
	value: String,
	keyboardActions: KeyboardActions,
	onValueChanged: (value: String) -> Unit,
) {
	// ImeAction.Next only changes the key the keyboard shows. Moving focus onward happens only if
	// the caller's keyboardActions handles onNext.
	return SimpleTextField(
		modifier = Modifier.fillMaxWidth().height(36.dp),
		value = value,
		onValueChange = onValueChanged,
		placeholder = { TextPlaceholder(R.string.cloud_backup_jianguoyun_account) },
		textStyle = TextStyle(
			fontSize = MaterialTheme.typography.labelMedium.fontSize,
			fontFamily = robotoMonoFontFamily,
		),
		singleLine = true,
		keyboardOptions = KeyboardOptions(
			imeAction = ImeAction.Next,
			keyboardType = KeyboardType.Ascii,
		),
		keyboardActions = keyboardActions,
		contentPadding = contentPaddings(),
	)
}

@Composable
fun PasswordTextInput(
	value: String,
	keyboardActions: KeyboardActions = KeyboardActions.Default,
	onValueChanged: (value: String) -> Unit,
) {
	// remember keeps the flag across recompositions, so a toggled password stays visible while
	// typing. The flag starts false, so text is masked at first, and it resets if the field leaves
	// composition.
	val passwordVisible = remember { mutableStateOf(false) }
	return SimpleTextField(
		modifier = Modifier.fillMaxWidth().height(36.dp),
		value = value,
		onValueChange = onValueChanged,
		placeholder = { TextPlaceholder(R.string.cloud_backup_jianguoyun_password) },
		textStyle = TextStyle(
			fontSize = MaterialTheme.typography.labelMedium.fontSize,
			fontFamily = robotoMonoFontFamily,
		),
		trailingIcon = {
			PasswordVisibilityIcon(passwordVisible = passwordVisible, isError = false)
		},
		visualTransformation = if (passwordVisible.value) {
			// Reading passwordVisible.value here makes this field recompose when the icon toggles
			// it. Only the rendering changes; onValueChanged always receives the unmasked text.
			VisualTransformation.None
		} else {
			PasswordVisualTransformation()
		},
		singleLine = true,
		keyboardOptions = KeyboardOptions(
			imeAction = ImeAction.Done,
			keyboardType = KeyboardType.Password,
		),
		keyboardActions = keyboardActions,
		contentPadding = contentPaddings(),
	)
}

@Composable
fun ServerUrlTextInput(
	value: String,
	keyboardActions: KeyboardActions,
	onValueChanged: (value: String) -> Unit,
) {
	// Uses ImeAction.Done with a Uri keyboard, so the caller's keyboardActions should handle
	// onDone to submit or close the keyboard.
	return SimpleTextField(
		modifier = Modifier.fillMaxWidth().height(36.dp),
		value = value,
		onValueChange = onValueChanged,
		placeholder = { TextPlaceholder(R.string.cloud_backup_server_url_hint) },
		textStyle = TextStyle(
			fontSize = MaterialTheme.typography.labelMedium.fontSize,
			fontFamily = robotoMonoFontFamily,
		),
		singleLine = true,
		keyboardOptions = KeyboardOptions(
			imeAction = ImeAction.Done,
			keyboardType = KeyboardType.Uri,
		),
		keyboardActions = keyboardActions,
		contentPadding = contentPaddings(),
	)
}

@Composable
fun TextPlaceholder(@StringRes id: Int) {
	// Placeholders use the titleSmall font size while typed text uses labelMedium, so the two
	// sizes can differ.
	return Text(
		text = stringResource(id),
		color = MaterialTheme.colorScheme.outline,
		fontSize = MaterialTheme.typography.titleSmall.fontSize,
	)
}

@Composable
fun contentPaddings(): PaddingValues {
	// The 2dp top and bottom padding keeps the text inside the fixed 36dp field height that every
	// input here sets.
	return OutlinedTextFieldDefaults.contentPadding(
		start = 16.dp,
		top = 2.dp,
		end = 16.dp,
		bottom = 2.dp,
	)
}

/**
 * The password field's eye button: shows or hides the typed password.
 */
@Composable
fun PasswordVisibilityIcon(passwordVisible: MutableState<Boolean>, isError: Boolean) {
	// The click writes to the caller's MutableState, so whoever owns that state recomposes with
	// the new visibility. isError only picks the tint, and PasswordTextInput always passes false.
	IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
		Icon(
			painterResource(if (passwordVisible.value) R.drawable.ic_password_switch_show else R.drawable.ic_password_switch_hide),
			contentDescription = null,
			tint = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.outline,
		)
	}
}
