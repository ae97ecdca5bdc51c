package app.datamanagement.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.nav.NavigationAction
import app.settings.model.SettingsItem
import app.settings.model.SettingsItemData
import app.settings.model.SettingsItemDivider
import app.settings.widget.SettingsListView
import app.ui.compose.CommonTopAppBar
import backup.BackupExporter
import backup.register
import com.dalvoro.voyagerevealedandroid.R

/**
 * Composables use PascalCase names, which the function-naming check would otherwise flag.
 */
@Suppress("FunctionName")
@Composable
fun Content() {
    // Built inside the composable because stringResource needs composition. List order is display
    // order, and the divider sets the export entries apart from data clear.
    val actions = listOf<SettingsItemData>(

        SettingsItem(title = stringResource(R.string.data_export_csv), previewIcon = R.drawable.ic_settings_csv, trailingIcon = R.drawable.ic_navigate_next, onClickAction = NavigationAction.EXPORT_CSV),
        SettingsItem(title = stringResource(R.string.data_export_gpx), previewIcon = R.drawable.ic_settings_gpx, trailingIcon = R.drawable.ic_navigate_next, onClickAction = NavigationAction.EXPORT_GPX),
        SettingsItem(title = stringResource(R.string.data_export_fwss), previewIcon = R.drawable.ic_settings_fog_world, trailingIcon = R.drawable.ic_navigate_next, onClickAction = NavigationAction.EXPORT_FOG_MACHINE),
        SettingsItemDivider(),
        SettingsItem(title = stringResource(R.string.data_clear), previewIcon = R.drawable.ic_data_clear, trailingIcon = R.drawable.ic_navigate_next, onClickAction = NavigationAction.DATA_CLEAR)
    )
    // Gets the same list instance that SettingsListView shows below, and runs again on every
    // recomposition.
    BackupExporter.register(actions)

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        CommonTopAppBar(stringResource(R.string.data_management), null)
        SettingsListView(
            list = actions,
            modifier = Modifier.padding(top = 14.dp)
        )
    }
}
