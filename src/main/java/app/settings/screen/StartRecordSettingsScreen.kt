/*
 * Shows a titled radio list of three start-record choices backed by the LiveData
 * UserSettingsPreferences.startRecordSettingsViewState. That LiveData is observed here to pick the
 * matching tip and is also passed to SettingsRadioListView as its position state.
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
import com.dalvoro.voyagerevealedandroid.R
import app.prefs.UserSettingsPreferences
import app.ui.compose.CommonTopAppBar
import app.settings.widget.SettingsRadioListView

@Composable
fun StartRecordSettingsScreen() {
    // Holds 1 until the LiveData emits, so the second tip shows on first composition.
    val viewState =
        UserSettingsPreferences.startRecordSettingsViewState.observeAsState(1)
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        CommonTopAppBar(stringResource(R.string.start_record_settings), null)
        // The index must stay within 0..2 to match the three items and tips; a stored 2 selects
        // start_record_settings_tip_2, while any other value makes the list lookup throw.
        SettingsRadioListView(
            items = listOf(
                stringResource(R.string.start_record_settings_item_0),
                stringResource(R.string.start_record_settings_item_1),
                stringResource(R.string.start_record_settings_item_2)
            ),
            positionState = UserSettingsPreferences.startRecordSettingsViewState,
            modifier = Modifier.padding(top = 14.dp),
            tip = listOf(
                stringResource(R.string.start_record_settings_tip_0),
                stringResource(R.string.start_record_settings_tip_1),
                stringResource(R.string.start_record_settings_tip_2)
            )[viewState.value]
        )
    }
}
