/*
 * Builds the general settings page from a list of eleven entries split into four groups by three
 * dividers. Each entry has a localized title, a leading icon, a next-arrow trailing icon and a
 * NavigationAction to run on click. The same list goes first to BackupExporter.register and then
 * to SettingsListView, which draws it under a top bar.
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
import app.settings.widget.SettingsListView
import app.ui.compose.CommonTopAppBar
import com.dalvoro.voyagerevealedandroid.R
import app.settings.model.SettingsItem
import app.settings.model.SettingsItemDivider
import backup.BackupExporter
import backup.register

@Composable
fun GeneralSettingsScreen() {
	// List order is on-screen order, and each SettingsItemDivider is its own element between
	// groups, so the list holds fourteen elements. Titles come from stringResource, so the list is
	// rebuilt on each recomposition with the current language's text.
	val viewList = listOf(
		SettingsItem(
			title = stringResource(R.string.dark_mode_settings),
			iconRes = R.drawable.ic_settings_dark_mode,
			trailingIconRes = R.drawable.ic_navigate_next,
			onClick = NavigationAction.DARK_MODE_SETTINGS
		),
		SettingsItem(
			title = stringResource(R.string.language_settings),
			iconRes = R.drawable.ic_settings_language,
			trailingIconRes = R.drawable.ic_navigate_next,
			onClick = NavigationAction.LANGUAGE_SETTINGS
		),
		
		SettingsItemDivider(),
		
		SettingsItem(
			title = stringResource(R.string.area_unit_settings),
			iconRes = R.drawable.ic_settings_area_unit,
			trailingIconRes = R.drawable.ic_navigate_next,
			onClick = NavigationAction.AREA_UNIT_SETTINGS
		),
		SettingsItem(
			title = stringResource(R.string.number_format_settings),
			iconRes = R.drawable.ic_settings_number_format,
			trailingIconRes = R.drawable.ic_navigate_next,
			onClick = NavigationAction.NUMBER_FORMAT_SETTINGS
		),
		
		SettingsItemDivider(),
		
		SettingsItem(
			title = stringResource(R.string.map_style_settings),
			iconRes = R.drawable.ic_settings_map,
			trailingIconRes = R.drawable.ic_navigate_next,
			onClick = NavigationAction.MAP_STYLE_SETTINGS
		),
		SettingsItem(
			title = stringResource(R.string.fog_style_settings),
			iconRes = R.drawable.ic_palette,
			trailingIconRes = R.drawable.ic_navigate_next,
			onClick = NavigationAction.FOG_STYLE_SETTINGS
		),
		SettingsItem(
			title = stringResource(R.string.fog_performance_settings),
			iconRes = R.drawable.ic_settings_fog_performance,
			trailingIconRes = R.drawable.ic_navigate_next,
			onClick = NavigationAction.FOG_PERFORMANCE_SETTINGS
		),
		
		SettingsItemDivider(),
		
		SettingsItem(
			title = stringResource(R.string.map_page_screen_rotate),
			iconRes = R.drawable.ic_screen_rotate,
			trailingIconRes = R.drawable.ic_navigate_next,
			onClick = NavigationAction.SCREEN_ROTATE_SETTINGS
		),
		SettingsItem(
			title = stringResource(R.string.map_auto_move_center),
			iconRes = R.drawable.ic_location_my,
			trailingIconRes = R.drawable.ic_navigate_next,
			onClick = NavigationAction.MOVE_CENTER_SETTINGS
		),
		SettingsItem(
			title = stringResource(R.string.screen_always_on_in_recording),
			iconRes = R.drawable.ic_screen_lock,
			trailingIconRes = R.drawable.ic_navigate_next,
			onClick = NavigationAction.SCREEN_ON_SETTINGS
		),
		SettingsItem(
			title = stringResource(R.string.haptic_feedback),
			iconRes = R.drawable.ic_settings_haptic,
			trailingIconRes = R.drawable.ic_navigate_next,
			onClick = NavigationAction.HAPTIC_FEEDBACK_SETTINGS
		)
	)
	
	// Register receives exactly the list drawn below, so adding or removing an entry above changes
	// both what is registered and what is shown.
	BackupExporter.register(viewList)
	
	Column(
		modifier = Modifier.fillMaxSize(),
		verticalArrangement = Arrangement.Top
	) {
		CommonTopAppBar(title = stringResource(R.string.general_settings))
		
		// Padding arguments are start, top, end, bottom, so only a 14 dp gap opens between the app
		// bar and the first row.
		SettingsListView(
			viewList,
			modifier = Modifier.padding(0.dp, 14.dp, 0.dp, 0.dp)
		)
	}
}
