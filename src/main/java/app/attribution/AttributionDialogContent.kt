/*
 * Binds a consent dialog to its AttributionScope so it can be shown by invoking the object with
 * its four callbacks.
 */
package app.attribution

import androidx.compose.runtime.Composable

class AttributionDialogContent(val owner: AttributionScope) {
    @Composable
    operator fun invoke(onDismissRequest: () -> Unit, onMoreInfo: () -> Unit, onDisagree: () -> Unit, onAgree: () -> Unit) {
        owner.ConsentDialog(onDismissRequest, onMoreInfo, onDisagree, onAgree)
    }
}
