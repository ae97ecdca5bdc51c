/*
 * Collects the app's shared navigation and contact actions as enum constants, each holding a
 * lambda that receives a Context and a NavHostController. Because the enum itself implements that
 * two-argument function type, a constant can be stored or passed wherever such a callback is
 * expected and then called directly. invoke simply forwards to the held lambda. Constants that
 * open a web page or copy text use only the Context, while those that change screens use only the
 * controller. Callers must still supply both arguments in every case.
 */
package app.nav

import android.content.Context
import androidx.navigation.NavHostController
import app.ui.compose.navigateToCommonWebview
import app.settings.screen.DashboardGuideType
import app.settings.screen.mapStyles
import app.settings.screen.navigateToDashboardGuide
import app.settings.screen.numberFormatExamples
import app.datamanagement.ui.navigateToDataExport
import app.datamanagement.ui.navigateToDataImport
import app.utils.ToastHelper
import backup.BackupExporter
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppInfo
import model.ExportType
import model.ImportType

/**
 * 导航动作 - 定义导航动作
 * 用于处理通用导航操作（如网页访问、导出、跳转等）
 */
enum class NavigationAction(private val action: (Context, NavHostController) -> Unit) :
    (Context, NavHostController) -> Unit {

    /**
     * The URL comes from MembershipLinkType rather than a literal. OPEN_WEBSITE_FROM_CONTACT below
     * builds the same address, so both entries open the same page.
     */
    OPEN_OFFICIAL_WEBSITE({ context, _ ->
        val path = MembershipLinkType.OFFICIAL_WEBSITE.toUrl()
        BackupExporter.openUrl(context, path)
    }),

    /**
     * The string resource becomes the web view's title, and the MembershipLinkType picks which
     * page it loads.
     */
    PRIVACY_POLICY({ _, navController ->
        navController.navigateToCommonWebview(R.string.privacy_policy, MembershipLinkType.PRIVAY)
    }),

    USER_AGREEMENT({ _, navController ->
        navController.navigateToCommonWebview(
            R.string.user_agreement,
            MembershipLinkType.USER_AGREEMENT
        )
    }),

    MEMBERSHIP_TERMS({ _, navController ->
        navController.navigateToCommonWebview(
            R.string.membership_terms,
            MembershipLinkType.MEMBERSHIP_TERMS
        )
    }),

    /**
     * The toast appears only when copyText reports success; if the copy fails, nothing is shown to
     * the user.
     */
    COPY_WECHAT_ID({ context, _ ->
        if (BackupExporter.copyText(context, AppInfo.getFullVersion())) {
            ToastHelper.show(R.string.contact_us_copyed)
        }
    }),

    OPEN_WEBSITE_FROM_CONTACT({ context, _ ->
        val path = MembershipLinkType.OFFICIAL_WEBSITE.toUrl()
        BackupExporter.openUrl(context, path)
    }),

    OPEN_XIAOHONGSHU({ context, _ ->
        BackupExporter.openUrl(
            context = context,
            path = "https://www.xiaohongshu.com/user/profile/000000000000000000000000"
        )
    }),

    OPEN_WEIBO({ context, _ ->
        BackupExporter.openUrl(
            context = context,
            path = "https://weibo.com/example_account"
        )
    }),

    /**
     * As with the other copy entries, the confirmation toast depends on copyText returning true.
     */
    COPY_QQ_NUMBER({ context, _ ->
        if (BackupExporter.copyText(context, "100000000")) {
            ToastHelper.show(R.string.contact_us_copyed)
        }
    }),

    COPY_EMAIL({ context, _ ->
        if (BackupExporter.copyText(context, "support@contact.example")) {
            ToastHelper.show(R.string.contact_us_copyed)
        }
    }),

    // ==================== 导出导航 ====================

    EXPORT_CSV({ _, navController ->
        navController.navigateToDataExport(ExportType.CSV)
    }),

    /**
     * All export entries go to the same data export screen and differ only in the ExportType they
     * pass.
     */
    EXPORT_GPX({ _, navController ->
        navController.navigateToDataExport(ExportType.GPX)
    }),

    EXPORT_FOG_MACHINE({ _, navController ->
        navController.navigateToDataExport(ExportType.FOG_MACHINE)
    }),

    // ==================== 数据管理 ====================

    DATA_CLEAR({ _, navController ->
        navController.navigate("data_clear")
    }),

    // ==================== 设置页面 ====================

    SCREEN_ON_SETTINGS({ _, navController ->
        navController.navigate("screen_on_settings")
    }),

    /**
     * Plain route strings must match a destination registered on this controller's graph exactly.
     * Navigation throws IllegalArgumentException for an unknown route.
     */
    HAPTIC_FEEDBACK_SETTINGS({ _, navController ->
        navController.navigate("haptic_feedback_settings")
    }),

    DARK_MODE_SETTINGS({ _, navController ->
        navController.navigate("dark_mode_settings")
    }),

    LANGUAGE_SETTINGS({ _, navController ->
        navController.navigate("language_settings")
    }),

    AREA_UNIT_SETTINGS({ _, navController ->
        navController.navigate("area_unit_settings")
    }),

    /**
     * The property read here is a bare expression whose value is discarded. It runs only so the
     * list's initialization happens before navigation starts.
     */
    NUMBER_FORMAT_SETTINGS({ _, navController ->
        // 预先初始化数字格式示例列表
        numberFormatExamples
        navController.navigate("number_format_settings")
    }),

    MAP_STYLE_SETTINGS({ _, navController ->
        // 预先初始化地图样式列表
        mapStyles
        navController.navigate("map_style_settings")
    }),

    /**
     * Unlike most settings entries, this one goes through the dashboard guide helper with a guide
     * type instead of a raw route.
     */
    FOG_STYLE_SETTINGS({ _, navController ->
        navController.navigateToDashboardGuide(DashboardGuideType.FOG_STYLE_SETTINGS)
    }),

    FOG_PERFORMANCE_SETTINGS({ _, navController ->
        navController.navigate("fog_performance_settings")
    }),

    SCREEN_ROTATE_SETTINGS({ _, navController ->
        navController.navigate("screen_rotate_settings")
    }),

    /**
     * This route carries a "_route" suffix the other settings routes lack, so it must be kept
     * identical to the one registered on the graph.
     */
    MOVE_CENTER_SETTINGS({ _, navController ->
        navController.navigate("move_center_settings_route")
    }),

    // ==================== 导入导航 ====================

    IMPORT_GPX({ _, navController ->
        navController.navigateToDataImport(ImportType.GPX, "")
    }),

    /**
     * Every import entry calls navigateToDataImport with the same second argument and changes only
     * the ImportType.
     */
    IMPORT_KML({ _, navController ->
        navController.navigateToDataImport(ImportType.KML, "")
    }),

    IMPORT_CSV({ _, navController ->
        navController.navigateToDataImport(ImportType.CSV, "")
    }),

    IMPORT_FOG_MACHINE({ _, navController ->
        navController.navigateToDataImport(ImportType.FOG_MACHINE, "")
    }),

    IMPORT_LIFETIME_FOOTPRINTS({ _, navController ->
        navController.navigateToDataImport(ImportType.LIFETIME_FOOTPRINTS, "")
    });

    /**
     * Implementing invoke is what makes each constant callable like a function, for example
     * NavigationAction.DATA_CLEAR(context, navController).
     */
    override fun invoke(context: Context, navController: NavHostController) {
        action(context, navController)
    }
}
