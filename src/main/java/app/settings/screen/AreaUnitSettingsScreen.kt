/*
 * Shows the area unit settings page, a resource-titled top app bar above a radio list whose three
 * entries come from areaUnitItemDataList and whose selection state is
 * UserSettingsPreferences.areaUnitLiveData.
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
import app.settings.widget.SettingsRadioListView
import app.ui.compose.CommonTopAppBar
import com.dalvoro.voyagerevealedandroid.R
import app.prefs.UserSettingsPreferences

@Composable
fun AreaUnitSettingsScreen() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        CommonTopAppBar(title = stringResource(R.string.area_unit_settings))
        SettingsRadioListView(
            items = areaUnitItemDataList(),
            positionState = UserSettingsPreferences.areaUnitLiveData,
            modifier = Modifier.padding(top = 14.dp)
        )
    }
}

/**
 * The labels are resolved with stringResource, so this helper must itself be composable and can
 * only be called during composition.
 */
@Composable
fun areaUnitItemDataList() = listOf(
    stringResource(R.string.area_unit_km_2),
    stringResource(R.string.area_unit_m_2),
    stringResource(R.string.area_unit_mi_2)
)
