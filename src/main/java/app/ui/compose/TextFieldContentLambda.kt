/*
 * Holds the settings an outlined text field container needs. When invoked as a composable, it
 * draws OutlinedTextFieldDefaults.ContainerBox with them, so the container can be passed wherever
 * a composable lambda is expected.
 */
package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

class TextFieldContentLambda(
        val enabled: Boolean,
        val readOnly: Boolean,
        val interactionSource: MutableInteractionSource,
        val colors: TextFieldColors,
        val shape: Shape
)
    : @Composable () -> Unit
{
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() =
           OutlinedTextFieldDefaults.ContainerBox(enabled, readOnly, interactionSource, colors, shape)
}
