/*
 * Shows the four auto-move-center options, bound directly to the moveCenter preference. The tip
 * under the list follows the currently stored choice, because the preference is observed and each
 * change recomposes the screen.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.CommonTopAppBar
import app.settings.widget.SettingsRadioListView
import app.prefs.UserSettingsPreferences
import com.dalvoro.voyagerevealedandroid.R

@Composable
fun MoveCenterSettingsScreen() {
    // Until the LiveData holds a value, 1 is used, so tip_1 is shown at first.
    val moveCenterState = UserSettingsPreferences.moveCenter.observeAsState(1)

    // UI
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        CommonTopAppBar(stringResource(R.string.map_auto_move_center), null)

        val nameArray = listOf(
            stringResource(R.string.map_auto_move_center_item_0),
            stringResource(R.string.map_auto_move_center_item_1),
            stringResource(R.string.map_auto_move_center_item_2),
            stringResource(R.string.map_auto_move_center_item_3)
        )
        // The tips line up by index with nameArray, so both lists must keep four entries in the
        // same order.
        val tipArray = listOf(
            stringResource(R.string.map_auto_move_center_tip_0),
            stringResource(R.string.map_auto_move_center_tip_1),
            stringResource(R.string.map_auto_move_center_tip_2),
            stringResource(R.string.map_auto_move_center_tip_3)
        )
        SettingsRadioListView(
            items = nameArray,
            positionState = UserSettingsPreferences.moveCenter,
            modifier = Modifier.padding(top = 14.dp),
            tip = tipArray[moveCenterState.value]
        )
    }
}
