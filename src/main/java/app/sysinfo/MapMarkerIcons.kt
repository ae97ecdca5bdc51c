/*
 * Looks up the drawable map_marker_<name> for a marker icon, falling back to the star marker.
 */
package app.sysinfo

import android.content.Context
import com.dalvoro.voyagerevealedandroid.R

fun getMapMarkerIcon(context: Context, iconName: String): Int {
    val default = R.drawable.map_marker_sign_star
    val icon = runCatching {
        context.resources.getIdentifier("map_marker_$iconName", "drawable", context.packageName)
    }.getOrDefault(default)
    // getIdentifier returns 0 for an unknown name.
    return if (icon != 0) icon else default
}
