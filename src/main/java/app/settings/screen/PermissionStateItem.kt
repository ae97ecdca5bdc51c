/*
 * Shows one permission row whose checked mark reflects whether a runtime permission is currently
 * granted, using Accompanist's rememberPermissionState. The caller picks the row with kind, and a
 * tap hands off to a PermissionAction built for the matching request. Granted status is only read
 * here; the request itself happens in PermissionAction.
 */
package app.settings.screen

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.dalvoro.voyagerevealedandroid.R

/**
 * 权限状态项：粗略定位、精确定位、后台定位、通知。
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LazyItemScope.PermissionStateItem(context: Context, kind: Int) {
    // These kinds are numbered separately from PermissionAction's constants: kind 0 here maps to
    // REQUEST_LOCATION_FOR_COARSE, which is 2, and kind 3 or any other value outside 0 to 2 falls
    // through to the notification row.
    when (kind) {
        0/*_coarse*/ -> {
            // Each branch remembers the state of one permission, and status.isGranted is read on
            // every composition, so the row's checked mark follows the status that state reports.
            val coarseState = rememberPermissionState(ACCESS_COARSE_LOCATION)
            PermissionItemView(
                titleId = R.string.permission_coarse_location,
                tipId = R.string.permission_coarse_location_tip,
                checked = coarseState.status.isGranted,
                onItemClick = PermissionAction(context, PermissionAction.REQUEST_LOCATION_FOR_COARSE)
            )
        }
        1/*_fine*/ -> {
            val fineState = rememberPermissionState(ACCESS_FINE_LOCATION)
            PermissionItemView(
                titleId = R.string.permission_fine_location,
                tipId = R.string.permission_fine_location_tip,
                checked = fineState.status.isGranted,
                onItemClick = PermissionAction(context, PermissionAction.REQUEST_LOCATION_FOR_FINE)
            )
        }
        2/*_background*/ -> {
            // Background location is requested on its own as a permission group, apart from the
            // foreground locationPermissions set used by the first two rows.
            val backgroundState = rememberPermissionState(ACCESS_BACKGROUND_LOCATION)
            PermissionItemView(
                titleId = R.string.permission_background_location,
                tipId = R.string.permission_background_location_tip,
                checked = backgroundState.status.isGranted,
                onItemClick = PermissionAction(context, PermissionAction.REQUEST_BACKGROUND_LOCATION)
            )
        }
        else/*_notification*/ -> {
            val notificationState = rememberPermissionState(POST_NOTIFICATIONS)
            PermissionItemView(
                titleId = R.string.permission_notification,
                tipId = R.string.permission_notification_tip,
                checked = notificationState.status.isGranted,
                onItemClick = PermissionAction(context, PermissionAction.REQUEST_NOTIFICATION)
            )
        }
    }
}
