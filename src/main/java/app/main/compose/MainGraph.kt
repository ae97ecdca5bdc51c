/*
 * Registers every route on the receiving NavGraphBuilder. The routes written out here are added
 * first, each by its route string; the helper graphs and screens below then add their own routes
 * to the same builder. Only the "main" route uses the pager state passed in.
 */
package app.main.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.auth.ui.UserAuthTransitionContent
import app.debug.compose.DebugNavLambdas
import app.navigation.AboutNavGraph
import app.navigation.DarkModeSettingsNavGraph
import app.navigation.LocationIntervalSettingsNavGraph
import app.navigation.LocationSettingsNavGraph
import app.navigation.PermissionManagementNavGraph
import app.navigation.areaUnitScreen
import app.navigation.cloudBackupAdvancedSettingsScreen
import app.navigation.cloudBackupFileListScreen
import app.navigation.cloudBackupFrequancySettingsScreen
import app.navigation.cloudBackupNetworkSettingsScreen
import app.navigation.cloudBackupScreen
import app.navigation.contactUsScreen
import app.navigation.dashboardGuideSettingsScreen
import app.navigation.dataExportScreen
import app.navigation.dataImportScreen
import app.navigation.dateClearScreen
import app.navigation.dateManagmentScreen
import app.navigation.fogPerformanceSettingsScreen
import app.navigation.generalSettingsScreen
import app.navigation.hapticFeedbackSettingsScreen
import app.navigation.importSelectScreen
import app.navigation.languageSettingsScreen
import app.navigation.mapStyleSettingsScreen
import app.navigation.moveCenterSettingsScreen
import app.navigation.numberFormatSettingsScreen
import app.navigation.screenOnSettingsScreen
import app.navigation.screenRotateSettingsScreen
import app.navigation.startRecordSettingsScreen
import app.navigation.thirdAppDataGuideScreen
import app.navigation.wifiPowerSavingSettingsScreen
import app.ui.compose.CommonWebviewNavLambda
import app.util.addComposable
import app.util.addComposableWithArgs
import monthlyreport.screen.monthlyReportScreen

/**
 * The app's routes: "main" (the pager with the four tabs, on the activity's view models, which
 * own the map), the privacy gate, the web page, the monthly report, the debug screens and the
 * routes of app/navigation.
 */
fun NavGraphBuilder.mainGraph(pagerState: PagerState) {
    addComposable(this, "main") {
        // The pager's view models come from the hosting context's store instead of this back stack
        // entry's store. The hosting context must be a ViewModelStoreOwner, or this cast throws.
        CompositionLocalProvider(LocalViewModelStoreOwner provides LocalContext.current as ViewModelStoreOwner) {
            HorizontalPagerContent(pagerState)
        }
    }
    // The content object is handed over as it is, and nothing is wrapped around it.
    addComposable(this, "user_authorization_settings", UserAuthTransitionContent)
    // Both query arguments default to "", so a plain "common_webview" route also resolves here. A
    // link may also fill in only one of the two.
    addComposableWithArgs(
        this,
        "common_webview?title={title}&pageUrl={pageUrl}",
        listOf(navArgument("title") { defaultValue = "" }, navArgument("pageUrl") { defaultValue = "" }),
    ) { CommonWebviewNavLambda(it) }
    // The monthly report has no arguments and is reached by this route string alone.
    addComposable(this, "monthly_report") { monthlyReportScreen() }
    // The debug screens' content comes from lambdas kept on DebugNavLambdas, so none is built
    // here.
    addComposable(this, "debug_select", DebugNavLambdas.selectLambda)
    addComposable(this, "debug_file_export", DebugNavLambdas.fileExportLambda)

    // Each of these nav graph objects receives this builder and registers its own group of routes.
    AboutNavGraph.aboutGraph(this)
    DarkModeSettingsNavGraph.darkModeSettingsGraph(this)
    LocationIntervalSettingsNavGraph.locationIntervalSettingsGraph(this)
    LocationSettingsNavGraph.locationSettingsGraph(this)
    PermissionManagementNavGraph.permissionManagementGraph(this)
    // Single-screen helpers, called with no arguments on this builder. The route string for each
    // is defined by the helper.
    areaUnitScreen()
    contactUsScreen()
    dashboardGuideSettingsScreen()
    fogPerformanceSettingsScreen()
    generalSettingsScreen()
    hapticFeedbackSettingsScreen()
    importSelectScreen()
    languageSettingsScreen()
    mapStyleSettingsScreen()
    moveCenterSettingsScreen()
    numberFormatSettingsScreen()
    screenOnSettingsScreen()
    screenRotateSettingsScreen()
    startRecordSettingsScreen()
    thirdAppDataGuideScreen()
    wifiPowerSavingSettingsScreen()
    // The cloud backup screens: the backup page, its file list, and its frequency, network and
    // advanced settings.
    cloudBackupScreen()
    cloudBackupFileListScreen()
    cloudBackupFrequancySettingsScreen()
    cloudBackupNetworkSettingsScreen()
    cloudBackupAdvancedSettingsScreen()
    // The data management screens for import, export and clearing.
    dataImportScreen()
    dataExportScreen()
    dateClearScreen()
    dateManagmentScreen()
}
