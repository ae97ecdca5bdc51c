/*
 * Draws the 24 dp close icon for the redemption dialog from a drawable resource, with a localized
 * description and the theme's outline color as tint.
 */
package app.membership.view

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalvoro.voyagerevealedandroid.R

object RedemptionCloseIconLambda {
    @Composable
    operator fun invoke() {
        // painterResource is composable, so the drawable is loaded during composition, not when
        // the object is created.
        val painter = painterResource(R.drawable.ic_close)
        val description = stringResource(R.string.close)
        val m = Modifier.size(24.dp)
        val colorScheme = MaterialTheme.colorScheme
        val color = colorScheme.outline
        Icon(painter, description, modifier = m, tint = color)
    }
}
