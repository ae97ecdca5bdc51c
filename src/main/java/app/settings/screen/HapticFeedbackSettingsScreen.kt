/*
 * Shows the haptic feedback page: a top bar, then a two-option radio list bound to
 * UserSettingsPreferences.hapticFeedback, with an explanatory tip.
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
fun HapticFeedbackSettingsScreen() {
	Column(
		modifier = Modifier.fillMaxSize(),
		verticalArrangement = Arrangement.Top
	) {
		// 顶部导航栏
		CommonTopAppBar(title = stringResource(R.string.haptic_feedback))
		
		// 选项列表
		val viewList = listOf(
			stringResource(R.string.settings_turn_on),
			stringResource(R.string.settings_turn_off)
		)
		
		// The preference is passed as positionState against viewList, which puts turn-on first and
		// turn-off second; reordering the list changes which label each position shows.
		SettingsRadioListView(
			items = viewList,
			positionState = UserSettingsPreferences.hapticFeedback,
			modifier = Modifier.padding(0.dp, 14.dp, 0.dp, 0.dp),
			tip = stringResource(R.string.haptic_feedback_tip),
		)
	}
}
