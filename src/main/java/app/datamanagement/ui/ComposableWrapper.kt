/*
 * Chooses what to draw by kind: 0 or 1 show UnnormalStateView for a CloudBackupLoadState target
 * with index; any other kind draws a Divider using target as its Modifier.
 */
package app.datamanagement.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.gps.Divider
import model.CloudBackupLoadState

class ComposableWrapper(private val kind: Int, private val target: Any, private val index: Int) {
    @Composable
    fun Content() {
        when (kind) {
            0, 1 -> UnnormalStateView(target as CloudBackupLoadState, index)
            else -> Divider(target as Modifier)
        }
    }
}
