package permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import location.openAppSettings

/**
 * Opens this app's page in the system settings, where the given permissions can be turned on;
 * falls back to the general settings screen.
 */
fun openPermissionSettings(context: Context, permissions: Array<String>) {
    try {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    } catch (_: Throwable) {
        openAppSettings(context)
    }
}
