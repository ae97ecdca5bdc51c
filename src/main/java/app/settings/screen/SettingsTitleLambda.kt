/*
 * Holds one shared lazy-list item lambda that renders the common header with the settings string
 * resource.
 */
package app.settings.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.compose.CommonHeaderView
import com.dalvoro.voyagerevealedandroid.R

object SettingsTitleLambda {
    val content: @Composable LazyItemScope.() -> Unit = {
        CommonHeaderView(stringResource(R.string.settings))
    }
}
