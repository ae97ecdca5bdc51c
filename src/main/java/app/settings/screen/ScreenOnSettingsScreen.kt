/*
 * Builds the settings page for keeping the screen on during recording: a top bar title over a
 * two-option radio list bound to the screenOn preference. The chosen index is handed to
 * ContextActionLambda with kind 0, so it reaches the diagnostics branch there.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.prefs.UserSettingsPreferences
import app.settings.widget.SettingsRadioListView
import app.ui.compose.CommonTopAppBar
import com.dalvoro.voyagerevealedandroid.R

@Composable
fun ScreenOnSettingsScreen() {
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        CommonTopAppBar(stringResource(R.string.screen_always_on_in_recording), null)
        // Order matters: index 0 is turn on and index 1 turn off, matching the indices
        // ContextActionLambda acts on.
        val screenOnItems = listOf(
            stringResource(R.string.settings_turn_on),
            stringResource(R.string.settings_turn_off),
        )
        SettingsRadioListView(
            items = screenOnItems,
            positionState = UserSettingsPreferences.screenOn,
            modifier = Modifier.padding(top = 14.dp),
            tip = stringResource(R.string.screen_always_on_in_recording_tip),
            onSetProvider = ContextActionLambda(context, 0),
        )
    }
}
