/*
 * Draws a small delete icon for clearing the redemption input, with a localized content
 * description and the theme's outline color as tint.
 */
package app.membership.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalvoro.voyagerevealedandroid.R

object RedemptionClearIconLambda {
    @Composable
    operator fun invoke() {
        val v = Icons.Filled.Delete
        val s = stringResource(R.string.clear)
        // At 16 dp it is drawn smaller than the 24 dp close icon.
        val m = Modifier.size(16.dp)
        val colorScheme = MaterialTheme.colorScheme
        // The tint is read from the current MaterialTheme during composition, so it follows
        // whichever color scheme is active.
        val color = colorScheme.outline
        Icon(v, s, modifier = m, tint = color)
    }
}
