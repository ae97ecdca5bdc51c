/*
 * Composable that draws the undo icon at a fixed 24 dp, with the undo string as its content
 * description and a tint chosen from highlight.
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

class UndoIconLambda(
    private val highlight: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val painter = painterResource(id = R.drawable.ic_undo)
        // A positive highlight, such as 1, uses the primary color. Zero or a negative value uses
        // outlineVariant.
        val tint = if (highlight > 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant
        Icon(
            painter = painter,
            contentDescription = stringResource(R.string.undo),
            modifier = Modifier.size(24.dp),
            tint = tint
        )
    }
}
