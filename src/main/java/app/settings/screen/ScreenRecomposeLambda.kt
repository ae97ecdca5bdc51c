/*
 * Adapts a few column-scoped composables to the (Composer, Int) callback shape. It picks one by
 * arity and passes the stored column scope to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.auth.ui.termsView
import app.dashboard.view.NavigationTraceView

class ScreenRecomposeLambda(val p0: ColumnScope, val p1: Int, val arity: Int) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is unused. The stored p1, with its lowest bit set, goes through
     * updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (arity) {
            0 -> WifiPowerSavingSettingsScreen.whitelistView(p0, composer, updateChangedFlags(p1 or 0b1))
            1 -> WifiPowerSavingSettingsScreen.whitelistView(p0, composer, updateChangedFlags(p1 or 0b1))
            2 -> termsView(p0, composer, updateChangedFlags(p1 or 0b1))
            else -> NavigationTraceView.drawButtons(p0, composer, updateChangedFlags(p1 or 0b1))
        }
    }
}
