package dashboard

import androidx.compose.runtime.compositionLocalOf
import com.dalvoro.voyagerevealedandroid.R

/** The dashboard over the map: collapsed, expanded, or one of its tools open. */
enum class DashboardState {
    NORMAL,
    EXPANDED,
    SCREENSHOT,
    FOG_STYLE_SETTINGS,
    DRAW_TRACE,
    NAVIGATION_TRACE,
    TRACE_ERASER,
    MAP_MARKER,
}

/** The dashboard state of the map screen, provided by VoyageRevealedApp. */
val LocalPrivacyState = compositionLocalOf { DashboardState.NORMAL }

/** While a tool is open it has the screen: the record controls and the bottom bar step aside. */
fun isGuideDismissed(state: DashboardState): Boolean =
    state != DashboardState.NORMAL && state != DashboardState.EXPANDED

/** An open tool draws the map under the system bars. */
fun DashboardState.usesTransparentBars(): Boolean = isGuideDismissed(this)

/** The tool's name. */
fun DashboardState.titleRes(): Int = when (this) {
    DashboardState.SCREENSHOT -> R.string.screenshot
    DashboardState.FOG_STYLE_SETTINGS -> R.string.fog_style_settings
    DashboardState.DRAW_TRACE -> R.string.draw_trace
    DashboardState.NAVIGATION_TRACE -> R.string.navigation_trace
    DashboardState.TRACE_ERASER -> R.string.trace_eraser
    DashboardState.MAP_MARKER -> R.string.map_marker
    else -> R.string.user_guide
}
