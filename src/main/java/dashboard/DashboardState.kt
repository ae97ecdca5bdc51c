package dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import com.dalvoro.voyagerevealedandroid.R

/**
 * What the dashboard on the map shows: collapsed (NORMAL), the row of tools (EXPANDED), or one tool.
 */
enum class DashboardState {
    NORMAL,
    EXPANDED,
    SCREENSHOT,
    FOG_STYLE_SETTINGS,
    DRAW_TRACE,
    NAVIGATION_TRACE,
    TRACE_ERASER,
    MAP_MARKER;

    /** The tool's name, shown as its button label and as the guide tip title. */
    fun titleRes(): Int = when (this) {
        SCREENSHOT -> R.string.screenshot
        FOG_STYLE_SETTINGS -> R.string.fog_style_settings
        DRAW_TRACE -> R.string.draw_trace
        NAVIGATION_TRACE -> R.string.navigation_trace
        TRACE_ERASER -> R.string.trace_eraser
        MAP_MARKER -> R.string.map_marker
        else -> R.string.more
    }
}

/** Screenshot mode shows the map full screen, under see-through system bars. */
fun DashboardState.usesTransparentBars(): Boolean = this == DashboardState.SCREENSHOT

/** The dashboard state handed down the composition by the app root (VoyageRevealedApp). */
object LocalPrivacyState {
    val local = compositionLocalOf { DashboardState.NORMAL }

    val current: DashboardState
        @Composable get() = local.current
}

/** The dashboard's tools, in the order their buttons stand in the expanded row. */
val buttons = listOf(
    DashboardState.SCREENSHOT,
    DashboardState.FOG_STYLE_SETTINGS,
    DashboardState.DRAW_TRACE,
    DashboardState.NAVIGATION_TRACE,
    DashboardState.TRACE_ERASER,
    DashboardState.MAP_MARKER,
)
