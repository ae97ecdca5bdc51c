package app.permission

import android.content.Context
import androidx.core.app.ActivityCompat
import app.extensions.findActivity

/** The request code of the permission dialogs opened from the permission management screen. */
private const val PERMISSION_REQUEST_CODE = 1001

/** Asks for [permissions] in one system dialog; needs an Activity context. */
fun Context.requestPermissions(permissions: List<String>) = requestPermissionGroups(permissions.toTypedArray())

/** Asks for [permissions] in one system dialog; needs an Activity context. */
fun Context.requestPermissionGroups(permissions: Array<String>) {
    val activity = findActivity() ?: return
    ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE)
}
