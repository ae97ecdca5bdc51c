/*
 * Shows a language settings page: a top app bar above a radio list of three language labels, bound
 * to the stored language preference, with a restart tip under it.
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
fun LanguageSettingsScreen() {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        CommonTopAppBar(
            title = stringResource(id = R.string.language_settings),
            navController = null,
        )

        // The labels carry no values of their own; this call alone links them to
        // UserSettingsPreferences.language.
        SettingsRadioListView(
            items = languageItemDataList(),
            positionState = UserSettingsPreferences.language,
            modifier = Modifier.padding(top = 14.dp),
            tip = stringResource(id = R.string.restart_app_tip),
        )
    }
}

/**
 * Labels come from stringResource on each composition, so they follow the current locale. Their
 * order is the order shown, with the system option first, then Chinese, then English.
 */
@Composable
fun languageItemDataList(): List<String> = listOf(
    stringResource(id = R.string.sync_with_system),
    stringResource(id = R.string.language_chinese),
    stringResource(id = R.string.language_english),
)
