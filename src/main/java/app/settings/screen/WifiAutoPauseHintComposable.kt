/*
 * Shows the Wi-Fi auto-pause input hint as text in the theme's outline colour.
 */
package app.settings.screen

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalvoro.voyagerevealedandroid.R

/**
 * Called as WifiAutoPauseHintComposable() through the operator invoke.
 */
object WifiAutoPauseHintComposable {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(id = R.string.wifi_auto_pause_input_hint),
            color = MaterialTheme.colorScheme.outline,
        )
    }
}
