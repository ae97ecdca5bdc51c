/*
 * Supplies the outlined decoration around an editable text field: invoke() receives the inner
 * field composable from its caller and places it inside OutlinedTextFieldDefaults.DecorationBox
 * together with the stored label, placeholder, icons, prefix, suffix and supporting text. The
 * container behind it comes from TextFieldContentLambda, built from the enabled, error,
 * interaction, colour and shape settings. All settings are fixed in init; only innerTextField
 * arrives with each call.
 */
package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation

class SimpleTextFieldDecoration(
    value: String,
    enabled: Boolean,
    singleLine: Boolean,
    visualTransformation: VisualTransformation,
    interactionSource: MutableInteractionSource,
    isError: Boolean,
    label: (@Composable () -> Unit)?,
    placeholder: (@Composable () -> Unit)?,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
    prefix: (@Composable () -> Unit)?,
    suffix: (@Composable () -> Unit)?,
    supportingText: (@Composable () -> Unit)?,
    colors: TextFieldColors,
    contentPadding: PaddingValues,
    shape: Shape
) {
    /**
     * DecorationBox uses value, after visualTransformation, to tell whether the field is empty,
     * which decides whether the placeholder is shown and where the label sits.
     */
    private val value: String
    private val enabled: Boolean
    private val singleLine: Boolean
    private val visualTransformation: VisualTransformation
    /**
     * Handed both to DecorationBox and to the container, so the focus and hover state seen by the
     * label and by the outline come from one source.
     */
    private val interactionSource: MutableInteractionSource
    private val isError: Boolean
    private val label: (@Composable () -> Unit)?
    private val placeholder: (@Composable () -> Unit)?
    private val leadingIcon: (@Composable () -> Unit)?
    private val trailingIcon: (@Composable () -> Unit)?
    private val prefix: (@Composable () -> Unit)?
    private val suffix: (@Composable () -> Unit)?
    private val supportingText: (@Composable () -> Unit)?
    private val colors: TextFieldColors
    private val contentPadding: PaddingValues
    /**
     * Used only by the container lambda; DecorationBox itself receives no shape.
     */
    private val shape: Shape
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Named arguments leave the order here free. The container slot creates a fresh
        // TextFieldContentLambda and invokes it each time that slot composes.
        OutlinedTextFieldDefaults.DecorationBox(
            value = value,
            innerTextField = innerTextField,
            enabled = enabled,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            isError = isError,
            label = label,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            prefix = prefix,
            suffix = suffix,
            supportingText = supportingText,
            colors = colors,
            contentPadding = contentPadding,
            container = { TextFieldContentLambda(enabled, isError, interactionSource, colors, shape)() }
        )
    }

    init {
        this.value = value
        this.enabled = enabled
        this.singleLine = singleLine
        this.visualTransformation = visualTransformation
        this.interactionSource = interactionSource
        this.isError = isError
        this.label = label
        this.placeholder = placeholder
        this.leadingIcon = leadingIcon
        this.trailingIcon = trailingIcon
        this.prefix = prefix
        this.suffix = suffix
        this.supportingText = supportingText
        this.colors = colors
        this.contentPadding = contentPadding
        this.shape = shape
    }
}
