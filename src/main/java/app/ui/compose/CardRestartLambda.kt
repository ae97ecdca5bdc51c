/*
 * Bundles the texts, the enabled flag and two click handlers into a composable function object;
 * invoking it renders CommonDialogView with them in the same order.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import app.ui.dialog.CommonDialogView

class CardRestartLambda(
    val enabled: Boolean,
    val primary: String,
    val secondary: String,
    val text: String,
    val description: String,
    val onFirstClick: () -> Unit,
    val onSecondClick: () -> Unit
) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CommonDialogView(
            enabled,
            primary,
            secondary,
            text,
            description,
            onFirstClick,
            onSecondClick
        )
    }
}
