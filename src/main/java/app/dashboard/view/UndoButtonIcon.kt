/*
 * Draws the 24dp undo icon with a localized content description, tinted by how many undo steps
 * remain.
 */
package app.dashboard.view

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalvoro.voyagerevealedandroid.R

internal class UndoButtonIcon(private val undoCount: Int) {

    @Composable
    fun Content() {
        val painter = painterResource(R.drawable.ic_undo)
        val contentDescription = stringResource(R.string.undo)
        // Any positive count uses the primary color. Zero or a negative count uses outlineVariant.
        // Only the tint changes; this icon takes no clicks itself.
        val tint = if (undoCount > 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.size(24.dp),
            tint = tint
        )
    }
}
