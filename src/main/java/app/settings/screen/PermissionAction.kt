/*
 * Turns a tap on a permission row into one system action, chosen by an integer kind from the
 * companion constants. An instance captures a Context and a kind and is itself a () -> Unit, so it
 * can be passed directly as a click handler. Each invoke runs the when dispatch again and then
 * opens a settings page or a web address, or asks for permissions through the app.permission
 * helpers.
 */
package app.settings.screen

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
import app.permission.requestPermissionGroups
import app.permission.requestPermissions
import backup.BackupExporter
import com.dalvoro.voyagerevealedandroid.manager.AppInfo
import location.locationPermissions
import location.openAppSettings
import location.openLocationSettings

/**
 * 权限项点击操作，按 kind 分派到对应的页面跳转或权限申请。
 */
class PermissionAction(
    private val context: Context,
    private val kind: Int,
) : () -> Unit {
    override operator fun invoke(): Unit {
        when (kind) {
            OPEN_BEIAN -> BackupExporter.openUrl(context, "https://beian.miit.gov.cn")
            OPEN_LOCATION_SETTINGS -> openLocationSettings(context)
            // Coarse and fine kinds both ask for the same locationPermissions set; only the row
            // that triggers them differs.
            REQUEST_LOCATION_FOR_COARSE -> context.requestPermissions(locationPermissions)
            REQUEST_LOCATION_FOR_FINE -> context.requestPermissions(locationPermissions)
            REQUEST_BACKGROUND_LOCATION ->
                context.requestPermissionGroups(
                    arrayOf(ACCESS_BACKGROUND_LOCATION)
                )

            REQUEST_NOTIFICATION -> context.requestPermissionGroups(
                arrayOf(POST_NOTIFICATIONS)
            )
            else -> {
                // 打开忽略电池优化的系统页，失败时退回到应用设置页
                runCatching {
                    // Any kind outside 0 to 5 reaches this branch, not only OPEN_BATTERY_OPTIMIZE;
                    // the intent targets this app through a package: URI built from
                    // AppInfo.packageName.
                    context.startActivity(
                        Intent(ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                            Uri.fromParts("package", AppInfo.packageName, null)
                        )
                    )
                }.onFailure {
                    openAppSettings(context)
                }
            }
        }
    }

    /**
     * Values 0 to 6 are the kinds invoke dispatches on, and 6 has no case of its own, so it is
     * handled by the else branch.
     */
    companion object {
        const val OPEN_BEIAN = 0
        const val OPEN_LOCATION_SETTINGS = 1
        const val REQUEST_LOCATION_FOR_COARSE = 2
        const val REQUEST_LOCATION_FOR_FINE = 3
        const val REQUEST_BACKGROUND_LOCATION = 4
        const val REQUEST_NOTIFICATION = 5
        const val OPEN_BATTERY_OPTIMIZE = 6
    }
}
