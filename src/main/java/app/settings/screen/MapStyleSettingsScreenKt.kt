/*
 * Lets the user pick a map style from a radio list. On non-Huawei devices, modes whose provider is
 * HUAWEI are dropped. Modes that are not supported are passed as disabled positions, and the row
 * whose key matches the stored mapStyle2 value is preselected. A selected position is turned back
 * into a mode through finalMapStyles.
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
import androidx.lifecycle.MutableLiveData
import app.ui.compose.CommonTopAppBar
import app.settings.widget.SettingsRadioListView
import app.prefs.UserSettingsPreferences
import com.dalvoro.voyagerevealedandroid.manager.AppInfo
import map.MapMode
import map.MapProvider
import com.dalvoro.voyagerevealedandroid.R

/**
 * The declaration order sets the display order. Every index used below refers to the filtered copy
 * of this list, not to this list itself.
 */
internal val mapStyles: List<MapMode> = listOf(
    MapMode.STANDARD_DAY,
    MapMode.STANDARD_DARK,
    MapMode.STREET_NORMAL,
    MapMode.PETAL_STANDARD_DAY,
    MapMode.PETAL_STANDARD_DARK,
    MapMode.SATELLITE
)

@Composable
fun MapStyleSettingsScreen() {
    val finalMapStyles = if (AppInfo.isHuaweiDevice()) {
        mapStyles
    } else {
        mapStyles.filterNot { it.provider == MapProvider.HUAWEI }
    }
    // The value is read once per composition and is not observed.
    val mapStyle = UserSettingsPreferences.mapStyle2.value

    // This collects the positions of supported modes. For example, if only position 2 is
    // unsupported among four entries, enables is {0, 1, 3}.
    val enables = (0 until finalMapStyles.size).filter { finalMapStyles[it].supported }.toSet()
    // If no mode has the stored key, indexOfFirst gives -1, which is raised to 0, so the first
    // style is preselected.
    val defaultIndex = finalMapStyles.indexOfFirst { it.key == mapStyle }.coerceAtLeast(0)
    // A new local holder seeded with defaultIndex is created on each composition, separate from
    // the stored preference.
    val positionState: MutableLiveData<Int> = MutableLiveData(defaultIndex)

    // UI
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        CommonTopAppBar(stringResource(R.string.map_style_settings), null)
        val styleArray = finalMapStyles.map { stringResource(it.labelRes) }
        SettingsRadioListView(
            items = styleArray,
            positionState = positionState,
            modifier = Modifier.padding(top = 14.dp),
            enables = enables,
            tip = stringResource(R.string.restart_app_tip_force),
            mapStyle = true,
            onSetProvider = { p: Int ->
                finalMapStyles[p].lazy.get()
            }
        )
    }
}
