/*
 * Shows a location interval settings page: a top app bar above a radio list of five interval
 * labels, bound to the stored interval preference, with a tip line below.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.prefs.UserSettingsPreferences
import app.settings.widget.SettingsRadioListView
import app.ui.compose.CommonTopAppBar
import com.dalvoro.voyagerevealedandroid.R

@Composable
fun LocationIntervalSettingsScreen() {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        CommonTopAppBar(
            title = stringResource(id = R.string.location_interval),
            navController = null,
        )

        // The list holds only labels and is bound to locationInterval2. What each choice means is
        // decided by the code that reads that preference.
        SettingsRadioListView(
            items = intervalItemDataList(),
            positionState = UserSettingsPreferences.locationInterval2,
            modifier = Modifier.padding(top = 14.dp),
            tip = stringResource(id = R.string.location_interval_tip),
        )
    }
}

/**
 * Five labels, read with stringResource on each composition. They appear in this order, from the
 * 1s label to the 10s label.
 */
@Composable
fun intervalItemDataList(): List<String> = listOf(
    stringResource(id = R.string.location_interval_1s),
    stringResource(id = R.string.location_interval_2s),
    stringResource(id = R.string.location_interval_3s),
    stringResource(id = R.string.location_interval_5s),
    stringResource(id = R.string.location_interval_10s),
)
