/*
 * Serves as the confirm action for the settings dialogs: it first closes the dialog by clearing
 * its flag, then opens system settings. Type 0 opens the location-switch settings, and any other
 * value opens the permission settings for the location permissions.
 */
package app.gps

import android.content.Context
import androidx.compose.runtime.MutableState
import location.locationPermissions
import location.openLocationSettings
import permission.openPermissionSettings

/*
   用于处理定位开关弹窗和权限弹窗的“去设置”操作：
   - 隐藏弹窗并根据类型打开对应的系统设置。
*/
class PermissionAction(
    val type: Int,
    val context: Context, // 应用上下文
    val dialogState: MutableState<Boolean> // 弹窗状态控制
) : Function0<Unit> {
    override operator fun invoke() {
        when (type) {
            0 -> {
                dialogState.value = false
                openLocationSettings(context)
            }

            else -> {
                dialogState.value = false
                openPermissionSettings(context, locationPermissions.toTypedArray())
            }
        }

    }
}
