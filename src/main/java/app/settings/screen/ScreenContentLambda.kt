/*
 * Maps an integer index to one of many composable screens and runs it on a Composer supplied at
 * call time. This lets callers pick content by number instead of holding a reference to the
 * composable. The flags passed on come from changedFlags, fixed when the object is built, and not
 * from the changed argument of invoke.
 */
package app.settings.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.auth.ui.logoView
import app.auth.ui.userAuthorizationScreen
import app.dashboard.view.DeleteAllConfirmDialogView
import app.dashboard.view.MapMarkerCardContentView
import app.dashboard.view.MapMarkerView
import app.dashboard.view.NavigationTraceView
import app.dashboard.view.TraceEraserView
import app.dashboard.view.DrawTraceView
import app.dashboard.view.ScreenFlashView
import app.dashboard.view.ScreenshotView
import app.dashboard.widget.show
import app.datamanagement.ui.CloudBackupAdvancedSettingsScreen
import app.membership.view.CloseButtonView
import app.membership.view.DividerView
import app.membership.view.FeatureView
import app.membership.view.LogoView
import app.membership.view.TextPlaceholder
import app.membership.view.redemptionView
import app.membership.view.switchWechatAccountView
import app.membership.view.wechatLoginView
import monthlyreport.screen.monthlyReportScreen
import ui.map.FullMapContent

/**
 * index picks the branch in the when below. changedFlags is the flag value forwarded on every
 * invoke.
 */
class ScreenContentLambda(val changedFlags: Int, val index: Int) :
    Function2<Composer, Int, Unit>{
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            when (index) {
                0 -> ScreenRotateSettingsScreen()
                1 -> SettingsScreen()
                2 -> StartRecordSettingsScreen()
                3 -> WifiPowerSavingSettingsScreen.settingsScreen()
                4 -> WifiPowerSavingSettingsScreen.wifiSwitchView()
                5 -> logoView()
                6 -> userAuthorizationScreen()
                7 -> FullMapContent()
                8 -> DrawTraceView()
                9 -> DeleteAllConfirmDialogView()
                10 -> MapMarkerCardContentView()
                11 -> MapMarkerView()
                12 -> NavigationTraceView()
                13 -> ScreenFlashView()
                14 -> ScreenshotView()
                15 -> TraceEraserView()
                // Indices 16 and 17 render the same view, as do 20 and 21.
                16 -> ScreenContentView()
                17 -> ScreenContentView()
                18 -> show()
                19 -> redemptionView()
                20 -> switchWechatAccountView()
                21 -> switchWechatAccountView()
                22 -> wechatLoginView()
                23 -> CloseButtonView()
                24 -> DividerView()
                25 -> FeatureView()
                26 -> LogoView()
                27 -> TextPlaceholder()
                28 -> monthlyReportScreen()
                else -> CloudBackupAdvancedSettingsScreen()
            }
        }
        // Re-runs the selected screen on the given composer, forcing recomposition
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, changedFlags or 1)
    }
}
