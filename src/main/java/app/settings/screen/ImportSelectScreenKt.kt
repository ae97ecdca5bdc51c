/*
 * Builds the import-source menu as a fixed list of settings rows and dividers, passes that list to
 * BackupExporter.register, and then renders it under a top app bar. Each row pairs a
 * string-resource label and a drawable icon with a navigation action from NavigationAction or
 * SettingsNavActions, and SettingsListView draws the rows in list order.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.nav.NavigationAction
import app.nav.SettingsNavActions
import app.settings.model.SettingsItem
import app.settings.model.SettingsItemData
import app.settings.model.SettingsItemDivider
import app.settings.widget.SettingsListView
import app.ui.compose.CommonTopAppBar
import backup.BackupExporter
import backup.register
import com.dalvoro.voyagerevealedandroid.R

@Composable
fun ImportSelectScreen() {

    // Each SettingsItem takes positional arguments: the label, a null second argument, a leading
    // icon, a trailing chevron icon, two false flags, an action and 50. Dividers split the list
    // into three groups: file-format imports, imports from other sources, and draw trace.
    val data = listOf<SettingsItemData>(
        SettingsItem(
            stringResource(R.string.import_gpx), null, R.drawable.ic_settings_gpx,
            R.drawable.ic_navigate_next, false, false, NavigationAction.IMPORT_GPX, 50
        ),
        SettingsItem(
            stringResource(R.string.import_kml), null, R.drawable.ic_settings_kml,
            R.drawable.ic_navigate_next, false, false, NavigationAction.IMPORT_KML, 50
        ),
        SettingsItem(
            stringResource(R.string.import_csv), null, R.drawable.ic_settings_csv,
            R.drawable.ic_navigate_next, false, false, NavigationAction.IMPORT_CSV, 50
        ),
        SettingsItemDivider(),
        SettingsItem(
            stringResource(R.string.import_fog_world), null, R.drawable.ic_settings_fog_world,
            R.drawable.ic_navigate_next, false, false, NavigationAction.IMPORT_FOG_MACHINE, 50
        ),
        SettingsItem(
            stringResource(R.string.import_lifetime_footprints),
            null, R.drawable.ic_settings_lifetime_footpints,
            R.drawable.ic_navigate_next, false, false, NavigationAction.IMPORT_LIFETIME_FOOTPRINTS, 50
        ),
        SettingsItem(
            stringResource(R.string.import_ling_gan), null, R.drawable.ic_settings_ling_gan,
            R.drawable.ic_navigate_next, false, false, SettingsNavActions.OPEN_LING_GAN, 50
        ),
        SettingsItemDivider(),
        SettingsItem(
            stringResource(R.string.draw_trace), null, R.drawable.ic_draw_trace,
            R.drawable.ic_navigate_next, false, false, SettingsNavActions.OPEN_DRAW_TRACE, 50
        )
    )

    // This call sits in the composable body, so every recomposition of this screen runs it again
    // with a newly built list.
    BackupExporter.register(data)

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        CommonTopAppBar(title = stringResource(R.string.import_third_party_data), null)
        // The 14 dp top padding keeps the first row clear of the app bar.
        SettingsListView(data, Modifier.padding(top = 14.dp))
    }
}
