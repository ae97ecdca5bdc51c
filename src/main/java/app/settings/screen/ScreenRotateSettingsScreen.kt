/*
 * Shows the screen-rotate choice as a two-option radio list under a title bar. The selection is
 * bound to UserSettingsPreferences.screenRotate through SettingsRadioListView's position state.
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
import app.prefs.UserSettingsPreferences
import app.settings.widget.SettingsRadioListView
import app.ui.compose.CommonTopAppBar
import com.dalvoro.voyagerevealedandroid.R

@Composable
fun ScreenRotateSettingsScreen() {
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top,) {
        CommonTopAppBar(stringResource(R.string.map_page_screen_rotate), null)
        // The order here is on first, then off. A position stored in screenRotate picks from this
        // order, so swapping the two entries would invert what a saved value means.
        val options = listOf(
            stringResource(R.string.settings_turn_on),
            stringResource(R.string.settings_turn_off)
        )
        // The 14 dp top padding separates the list from the title bar, matching the dark-mode and
        // contact screens.
        SettingsRadioListView(
            items = options,
            positionState = UserSettingsPreferences.screenRotate,
            modifier = Modifier.padding(top = 14.dp),
        )
    }
}
