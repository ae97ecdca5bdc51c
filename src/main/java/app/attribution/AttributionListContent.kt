/*
 * Binds the attribution list dialog to its AttributionScope, passing the list and both callbacks
 * straight through.
 */
package app.attribution

import androidx.compose.runtime.Composable

class AttributionListContent(val owner: AttributionScope) {
    @Composable
    operator fun invoke(attributions: List<*>, onDismissRequest: () -> Unit, onAttributionClick: (Any?) -> Unit) {
        owner.AttributionDialog(attributions, onDismissRequest, onAttributionClick)
    }
}
