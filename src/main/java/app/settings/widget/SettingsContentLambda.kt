/*
 * Captures a set of values in a callable object that, when invoked in composition, draws either a
 * radio list item or a month switcher.
 */
package app.settings.widget

import androidx.compose.runtime.Composable
import java.io.Serializable
import monthlyreport.screen.MonthNavigationAction
import monthlyreport.screen.monthSwitcherView

class SettingsContentLambda(
    private val several: Int,
    private val displayType: Int,
    private val compositePage: Int,
    private val boolean: Boolean,
    private val pagerList: Boolean,
    private val topRadio: Serializable,
    private val localPage: Any
) {

    @Composable()
    operator fun invoke() {
        // Only zero selects the radio item, and any other value takes the month switcher. topRadio
        // and localPage are cast without checks. In the first branch they must be a String and a
        // SelectItemAction, and in the second both must be a MonthNavigationAction, or a
        // ClassCastException is thrown.
        if (several == 0) {
            SettingsPageHandler.SettingsListRadioItemView(
                topRadio as String,
                boolean,
                displayType,
                compositePage,
                pagerList,
                localPage as SelectItemAction
            )
        } else {
            monthSwitcherView(
                displayType,
                compositePage,
                boolean,
                pagerList,
                topRadio as MonthNavigationAction,
                localPage as MonthNavigationAction
            )
        }
    }
}
