/*
 * Renders the code redemption dialog. RedemptionDialogView shows a Material basic alert dialog
 * only while visible and hands its processing, result and code state to RedemptionDialogContent.
 * RedemptionCodeInput is a single-line monospaced field that requests focus once when it enters
 * composition. It routes every edit through RedemptionPageLambda, which also receives the active
 * flag and dispatcher. TextPlaceholder shows the expected code layout in the outline color.
 */
package app.membership.view

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.attribution.DispatchLambda
import kotlin.jvm.internal.Ref
import ui.theme.robotoMonoFontFamily

@Composable
internal fun RedemptionCodeInput(active: Boolean, dispatch: DispatchLambda) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // The text state is remembered, so typed text survives recomposition and starts empty only
    // when the input enters composition.
    val textState = remember { mutableStateOf(TextFieldValue("")) }
    // The Unit key never changes, so focus and keyboard are requested once per entry into
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        FocusRequestCoroutine(focusRequester, keyboardController)
    }
    // The clear button receives this same handler, so clearing goes through the same path as
    // typing.
    val onValueChange = RedemptionPageLambda(active, dispatch, textState)
    OutlinedTextField(
        value = textState.value,
        onValueChange = onValueChange,
        textStyle = TextStyle(fontSize = MaterialTheme.typography.titleMedium.fontSize, fontFamily = robotoMonoFontFamily),
        placeholder = RedemptionDialogSingletons.textPlaceholder,
        trailingIcon = { ClearInputButton(textState, onValueChange) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii),
        modifier = Modifier.width(265.dp).focusRequester(focusRequester)
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RedemptionDialogView(visible: Boolean, action: SetFlagAction) {
    // Returning before any remember call drops all dialog state while hidden, so each new showing
    // starts fresh.
    if (!visible) return
    val isProcessing = remember { mutableStateOf(false) }
    val showResult = remember { mutableStateOf(false) }
    // Plain holder shared with the dialog content; remembered, so it starts empty each time the dialog shows
    val code = remember { Ref.ObjectRef<String>().also { it.element = "" } }
    // onDismissRequest is bound to MembershipAction.NO_OP. In the code shown, only the visible
    // parameter decides whether the dialog is drawn.
    val dismissAction = MembershipAction.NO_OP
    BasicAlertDialog(
        onDismissRequest = dismissAction,
        content = {
            Surface(shape = RoundedCornerShape(24.dp), tonalElevation = 6.dp) {
                RedemptionDialogContent(action, isProcessing, code, showResult)
            }
        }
    )
}

@Composable
fun TextPlaceholder() {
    // It uses the same monospaced font as the input, so the placeholder's character groups line up
    // with typed characters.
    Text(
        "AAAA-BBBB-CCCC-DDDD",
        color = MaterialTheme.colorScheme.outline,
        fontSize = MaterialTheme.typography.titleMedium.fontSize,
        fontFamily = robotoMonoFontFamily
    )
}
