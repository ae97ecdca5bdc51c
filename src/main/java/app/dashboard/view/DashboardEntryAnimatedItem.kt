/*
 * Draws one dashboard tool button. Its icon depends on the tool category, and it is pushed
 * sideways by a distance that grows the further its index is from the end of the tool list.
 * Pressing it asks the view model to start that tool with the map state's provider.
 */
package app.dashboard.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dashboard.widget.SimpleIconButton
import map.provider
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DashboardViewModel
import dashboard.DashboardState
import dashboard.buttons
import map.MapState

internal class DashboardEntryAnimatedItem(private val category: DashboardState, private val index: Int, private val viewModel: DashboardViewModel, private val host: MapState, private val sizeState: State<Dp>) {

    /**
     * Reading sizeState.value during composition makes the button recompose with a new offset
     * whenever that state changes, which is what lets the offset animate.
     */
    @Composable
    fun Content(scope: AnimatedVisibilityScope) {
        // Any category without its own case, such as NORMAL or EXPANDED, falls back to the grid
        // icon. The button label comes from titleRes on every category.
        val iconRes = when (category) {
            DashboardState.SCREENSHOT -> R.drawable.ic_screenshot_portrait
            DashboardState.FOG_STYLE_SETTINGS -> R.drawable.ic_palette
            DashboardState.DRAW_TRACE -> R.drawable.ic_draw_trace
            DashboardState.NAVIGATION_TRACE -> R.drawable.ic_naviagtion_trace
            DashboardState.TRACE_ERASER -> R.drawable.ic_eraser
            DashboardState.MAP_MARKER -> R.drawable.ic_add_location_alt
            else -> R.drawable.ic_grid_dashboard
        }
        // Offset is size × (buttons.size − index). With 6 tools, index 2 and 40dp it is 160dp; an
        // index equal to buttons.size sits at 0.
        SimpleIconButton(iconRes, category.titleRes(), { viewModel.startDashboardFuncion(category, host.provider) }, Modifier.offset(x = sizeState.value * (buttons.size - index), y = 0.dp))
    }
}
