/*
 * Holds every argument of a text field and, when invoked inside a composition, hands them all to
 * SimpleTextField unchanged. The constructor parameters are copied one to one into private
 * read-only properties by init, and invoke() reads them back in the same order. Nothing is
 * computed or defaulted here, so every value, including each nullable slot lambda, must be
 * supplied by the caller.
 */
package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

class SimpleTextFieldBody(
    value: String,
    onValueChange: Function1<String?, Unit>,
    modifier: Modifier,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: TextStyle,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
    placeholder: (@Composable () -> Unit)?,
    label: (@Composable () -> Unit)?,
    prefix: (@Composable () -> Unit)?,
    suffix: (@Composable () -> Unit)?,
    supportingText: (@Composable () -> Unit)?,
    singleLine: Boolean,
    visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    isError: Boolean,
    minLines: Int,
    maxLines: Int,
    interactionSource: MutableInteractionSource,
    shape: Shape,
    colors: TextFieldColors,
    contentPadding: PaddingValues
) {
    private val value: String
    /**
     * The callback's parameter is String? rather than String, so any handler passed here must
     * accept null.
     */
    private val onValueChange: Function1<String?, Unit>
    private val modifier: Modifier
    private val enabled: Boolean
    private val readOnly: Boolean
    private val textStyle: TextStyle
    /**
     * Any of these slot lambdas may be null; null is forwarded as is, leaving it to
     * SimpleTextField to leave that slot out.
     */
    private val leadingIcon: (@Composable () -> Unit)?
    private val trailingIcon: (@Composable () -> Unit)?
    private val placeholder: (@Composable () -> Unit)?
    private val label: (@Composable () -> Unit)?
    private val prefix: (@Composable () -> Unit)?
    private val suffix: (@Composable () -> Unit)?
    private val supportingText: (@Composable () -> Unit)?
    private val singleLine: Boolean
    private val visualTransformation: VisualTransformation
    private val keyboardOptions: KeyboardOptions
    private val keyboardActions: KeyboardActions
    private val isError: Boolean
    /**
     * minLines and maxLines pass through unchecked, so keeping minLines no greater than maxLines
     * falls to the caller.
     */
    private val minLines: Int
    private val maxLines: Int
    private val interactionSource: MutableInteractionSource
    private val shape: Shape
    private val colors: TextFieldColors
    private val contentPadding: PaddingValues
    @Composable
    operator fun invoke() {
        // Arguments go by position, not by name, so this list has to follow SimpleTextField's
        // parameter order exactly; swapping two of the same type, such as enabled and readOnly or
        // minLines and maxLines, would still compile but change behaviour.
        SimpleTextField(
            value,
            onValueChange,
            modifier,
            enabled,
            readOnly,
            textStyle,
            leadingIcon,
            trailingIcon,
            placeholder,
            label,
            prefix,
            suffix,
            supportingText,
            singleLine,
            visualTransformation,
            keyboardOptions,
            keyboardActions,
            isError,
            minLines,
            maxLines,
            interactionSource,
            shape,
            colors,
            contentPadding
        )
    }

    /**
     * Because each property is a val assigned only here, an instance is fixed after construction;
     * an edited value needs a new SimpleTextFieldBody.
     */
    init {
        this.value = value
        this.onValueChange = onValueChange
        this.modifier = modifier
        this.enabled = enabled
        this.readOnly = readOnly
        this.textStyle = textStyle
        this.leadingIcon = leadingIcon
        this.trailingIcon = trailingIcon
        this.placeholder = placeholder
        this.label = label
        this.prefix = prefix
        this.suffix = suffix
        this.supportingText = supportingText
        this.singleLine = singleLine
        this.visualTransformation = visualTransformation
        this.keyboardOptions = keyboardOptions
        this.keyboardActions = keyboardActions
        this.isError = isError
        this.minLines = minLines
        this.maxLines = maxLines
        this.interactionSource = interactionSource
        this.shape = shape
        this.colors = colors
        this.contentPadding = contentPadding
    }
}
