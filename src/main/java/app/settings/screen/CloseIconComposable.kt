/*
 * Draws a fixed 24 dp close icon tinted with the theme's outline colour, with a localized content
 * description for accessibility.
 */
package app.settings.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalvoro.voyagerevealedandroid.R

/**
 * Exposed as an object with operator invoke so callers write CloseIconComposable() like an
 * ordinary composable function.
 */
object CloseIconComposable {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(id = R.string.close),
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.outline
        )
    }
}
