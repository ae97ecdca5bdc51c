/*
 * Supplies each settings entry's action as a function of the context and the nav controller. Most
 * come from route, which ignores the context and navigates to a fixed route string. Export, import
 * and FAQ call their own navigation extensions. enableFlagOnNavigate does not navigate; it only
 * sets MembershipState.isPremium to true. Every value is built once, when the object is first
 * used, and can be invoked any number of times.
 */
package app.nav

import android.content.Context
import androidx.navigation.NavHostController
import app.datamanagement.ui.navigateToDataExport
import app.datamanagement.ui.navigateToDataImport
import app.ui.compose.navigateToCommonWebview
import com.dalvoro.voyagerevealedandroid.R
import membership.MembershipState
import model.ExportType
import model.ImportType

/** The actions of the settings entries; each runs with the context and the nav controller. */
object SettingsNavActions {
    /**
     * The context is never read. The string has to equal a route registered in the nav graph,
     * since navigating to an unknown route throws.
     */
    private fun route(route: String): (Context, NavHostController) -> Unit = { _, navController -> navController.navigate(route) }

    /** Opens the membership sheet: its open flag is MembershipState.isPremium. */
    val enableFlagOnNavigate: (Context, NavHostController) -> Unit = { _, _ -> MembershipState.isPremium.value = true }
    val openGeneralSettings = route("general_settings")
    val openLocationSettings = route("location_settings")
    val openPermissionManagement = route("permission_management")
    val openImportSelect = route("import_select")
    val openDataManagement = route("data_management")

    /** Create a data snapshot: the app's own export. */
    val openVoyageRevealedGuide: (Context, NavHostController) -> Unit =
        { _, navController -> navController.navigateToDataExport(ExportType.VOYAGE_REVEALED) }

    /** Recover from a snapshot: the app's own import. */
    val openVoyageRevealedRoute: (Context, NavHostController) -> Unit =
        { _, navController -> navController.navigateToDataImport(ImportType.VOYAGE_REVEALED, "") }
    val openCloudBackup = route("cloud_backup")
    /**
     * Passes the faq title string and MembershipLinkType.FAQ, whose toUrl ends in the "faq" path.
     */
    val openFaq: (Context, NavHostController) -> Unit =
        { _, navController -> navController.navigateToCommonWebview(R.string.faq, MembershipLinkType.FAQ) }
    val openContactUs = route("contact_us")
    val openAbout = route("about")

    val openLocationIntervalSettings = route("location_interval_settings")
    /**
     * Unlike its neighbours, this route string ends in "_route"; keep it equal to the
     * destination's registered route.
     */
    val openStartRecordSettings = route("start_record_settings_route")
    val openWifiPowerSavingSettings = route("wifi_power_saving_settings")

    /**
     * The two third-party imports pass the same second argument as openVoyageRevealedRoute and
     * differ from it only in their ImportType.
     */
    val OPEN_LING_GAN: (Context, NavHostController) -> Unit =
        { _, navController -> navController.navigateToDataImport(ImportType.LING_GAN, "") }
    val OPEN_DRAW_TRACE: (Context, NavHostController) -> Unit =
        { _, navController -> navController.navigateToDataImport(ImportType.DRAW_TRACE, "") }
}
