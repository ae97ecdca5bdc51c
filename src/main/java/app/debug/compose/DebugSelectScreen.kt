/*
 * Builds the debug menu: a top app bar titled with the debug string, above a settings list with
 * two entries. One entry is wired to DebugActionLambda.loadGpx, the other to
 * DebugActionLambda.openExport.
 */
package app.debug.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.debug.DebugActionLambda
import app.settings.model.SettingsItem
import app.settings.widget.SettingsListView
import app.ui.compose.CommonTopAppBar
import com.dalvoro.voyagerevealedandroid.R

@Composable
fun DebugSelectScreen() {
    // The list is not remembered, so it and its stringResource lookups are rebuilt on every
    // recomposition.
    val items = listOf(
        SettingsItem(
            title = stringResource(R.string.debug_start_replay),
            iconRes = R.drawable.ic_settings_debug,
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = DebugActionLambda.loadGpx
        ),
        SettingsItem(
            title = stringResource(R.string.debug_pull_raw_points_file),
            iconRes = R.drawable.ic_settings_debug,
            trailingIconRes = R.drawable.ic_navigate_next,
            onClick = DebugActionLambda.openExport
        ),
    )
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        CommonTopAppBar(stringResource(R.string.debug), null)
        // The Column stacks the list below the app bar, and the 14 dp top padding sets the gap
        // between them.
        SettingsListView(modifier = Modifier.padding(top = 14.dp), list = items)
    }
}
