/*
 * Shows one of 30 app screens, chosen by a fixed position code. Positions 0 through 28 each map to
 * one composable that takes no arguments. Any other value, negative or 29 and above, shows
 * ScreenOnSettingsScreen.
 */
package app.passport.map

import androidx.compose.runtime.Composable
import app.debug.compose.DebugFileExportScreen
import app.debug.compose.DebugSelectScreen
import app.badge.ui.BadgeScreen
import app.gps.DashboardGuideType
import app.gps.GpsStateView
import app.guide.screen.UserGuideScreen
import app.main.compose.VoyageRevealedApp
import app.settings.screen.AboutScreen
import app.settings.screen.ContactUsScreen
import app.settings.screen.CopyRightsView
import app.settings.screen.DarkModeSettingsScreen
import app.settings.screen.FogPerformanceSettingsScreen
import app.settings.screen.GeneralSettingsScreen
import app.settings.screen.HapticFeedbackSettingsScreen
import app.settings.screen.ImportSelectScreen
import app.settings.screen.LanguageSettingsScreen
import app.settings.screen.LocationIntervalSettingsScreen
import app.settings.screen.LogoView
import app.settings.screen.ScreenOnSettingsScreen
import app.settings.screen.areaUnitSettingsScreen
import app.settings.screen.locationSettingsScreen
import app.settings.screen.mapStyleSettingsScreen
import app.settings.screen.moveCenterSettingsScreen
import app.settings.screen.numberFormatSettingsScreen
import app.settings.screen.permissionManagementListView
import app.settings.screen.permissionManagementScreen
import passport.widget.region.PassportRegionSelectView
import record.RecordScreen

class PreviewDispatcher(private val flag: Int,
                        private val position: Int
) {
    /**
     * Being composable, it must run inside a composition, and it emits exactly what the chosen
     * screen emits.
     */
    @Composable
    operator fun invoke() {
        // Positions run without gaps, so inserting or renumbering a branch changes the screen
        // every later position shows. For example, position 9 gives BadgeScreen and position 29
        // gives ScreenOnSettingsScreen.
        when (position) {
            0 ->  PassportMapCityListView()
            1 -> ManualInputComposables.ManualInputScreen()
            2 -> PassportRegionSelectView()
            3 -> DebugFileExportScreen()
            4 -> DebugSelectScreen()
            5 -> RecordScreen()
            6 -> UserGuideScreen()
            7 -> GpsStateView()
            8 -> DashboardGuideType.DashboardGuideScreen()
            9 -> BadgeScreen()
            10 -> VoyageRevealedApp()
            11 -> AboutScreen()
            12 -> CopyRightsView()
            13 -> LogoView()
            14 -> areaUnitSettingsScreen()
            15 -> ContactUsScreen()
            16 -> DarkModeSettingsScreen()
            17 -> FogPerformanceSettingsScreen()
            18 -> GeneralSettingsScreen()
            19 -> HapticFeedbackSettingsScreen()
            20 -> ImportSelectScreen()
            // These two screens are reached through the content member of their objects, and
            // positions 8 and 1 through members of DashboardGuideType and ManualInputComposables.
            21 -> LanguageSettingsScreen.content()
            22 -> LocationIntervalSettingsScreen.content()
            23 -> locationSettingsScreen()
            24 -> mapStyleSettingsScreen()
            25 -> moveCenterSettingsScreen()
            26 -> numberFormatSettingsScreen()
            27 -> permissionManagementListView()
            28 -> permissionManagementScreen()
            else -> ScreenOnSettingsScreen()
        }
    }
}
