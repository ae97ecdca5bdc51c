/*
 * Draws an outlined-style text field straight on BasicTextField, so the field's size comes from
 * the caller's modifier. The text colour and cursor brush are chosen here from the passed
 * TextFieldColors and the enabled and error flags. The outline, label, icons, prefix, suffix and
 * supporting text are left to SimpleTextFieldDecoration, which gets the same state together with
 * the inner text field. The same interactionSource goes to both the field and the decoration, so
 * the decoration sees the field's interactions.
 */
package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * An outlined text field without the material minimum height, so it can be made as small as the
 * caller's modifier says; the outline and slots come from SimpleTextFieldDecoration.
 */
@Composable
fun SimpleTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    label: (@Composable () -> Unit)? = null,
    prefix: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = null,
    singleLine: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    isError: Boolean = false,
    minLines: Int = 1,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = OutlinedTextFieldDefaults.shape,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    contentPadding: PaddingValues = OutlinedTextFieldDefaults.contentPadding(),
) {
    // Disabled beats error, and error beats normal. For example, a disabled field with isError
    // true shows disabledTextColor.
    val textColor = when {
        !enabled -> colors.disabledTextColor
        // Focus is not taken into account, so a focused, valid field still uses
        // unfocusedTextColor.
        isError -> colors.errorTextColor
        else -> colors.unfocusedTextColor
    }
    // Merging a colour-only TextStyle keeps the caller's font and size and replaces only the
    // colour. The cursor follows isError alone, whatever enabled is. The decorationBox builds a
    // new SimpleTextFieldDecoration from all the inputs and then invokes it with innerTextField.
    // Its positional arguments must stay in the order that SimpleTextFieldDecoration declares
    // them.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle.merge(TextStyle(color = textColor)),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(if (isError) colors.errorCursorColor else colors.cursorColor),
        decorationBox = { innerTextField ->
            SimpleTextFieldDecoration(
                value, enabled, singleLine, visualTransformation, interactionSource, isError, label,
                placeholder, leadingIcon, trailingIcon, prefix, suffix, supportingText, colors,
                contentPadding, shape,
            )(innerTextField)
        },
    )
}
