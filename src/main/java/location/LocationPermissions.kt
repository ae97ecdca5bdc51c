/*
 * Holds permission lists and settings shortcuts for location features. openLocationSettings falls
 * back to openAppSettings when its own launch throws, and openAppSettings swallows any failure, so
 * neither passes an exception on to the caller.
 */
package location

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

val locationPermissions = listOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION,
)

/**
 * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so it is added only
 * there.
 */
val notificationPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    locationPermissions + Manifest.permission.POST_NOTIFICATIONS
} else {
    locationPermissions
}

/**
 * Returns false when the service is unavailable or the query throws, and not only when GPS is off.
 */
fun isGpsEnabled(context: Context): Boolean = try {
    val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
} catch (_: Throwable) {
    false
}

fun openLocationSettings(context: Context) {
    val failed = try {
        context.startActivity(
            Intent().apply {
                action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            },
        )
        false
    } catch (_: Throwable) {
        true
    }
    if (failed) {
        openAppSettings(context)
    }
}

fun openAppSettings(context: Context) {
    try {
        context.startActivity(
            Intent().apply {
                action = Settings.ACTION_SETTINGS
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            },
        )
    } catch (_: Throwable) {
    }
}
