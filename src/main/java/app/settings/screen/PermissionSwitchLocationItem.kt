/*
 * Shows a permission row for a system-level setting rather than a runtime permission, with its
 * checked value supplied by the caller.
 */
package app.settings.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dalvoro.voyagerevealedandroid.R

/**
 * 权限开关 item：位置信息、电池优化。
 * kind 为 0 时显示位置信息开关，其余显示电池优化开关。
 */
@Composable
fun LazyItemScope.PermissionSwitchLocationItem(kind: Int, context: Context, state: MutableState<Boolean>) {
    when (kind) {
        0/*_location*/ -> {
            // state is only read here and nothing in this function writes it, so the row changes
            // only when whoever owns state updates it.
            PermissionItemView(
                titleId = R.string.permission_switch_location,
                tipId = R.string.permission_switch_location_tip,
                checked = state.value,
                onItemClick = PermissionAction(context, PermissionAction.OPEN_LOCATION_SETTINGS)
            )
        }
        else/*_battery_optimize*/ -> {
            // This tap reaches PermissionAction's else branch, which falls back to the app's
            // settings page if the battery screen cannot be started.
            PermissionItemView(
                titleId = R.string.permission_switch_battery_optimize,
                tipId = R.string.permission_switch_battery_optimize_tip,
                checked = state.value,
                onItemClick = PermissionAction(context, PermissionAction.OPEN_BATTERY_OPTIMIZE)
            )
        }
    }
}
