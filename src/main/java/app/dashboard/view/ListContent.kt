/*
 * Each piece writes straight into a FogStyleManager flow and then calls onChanged, in that order,
 * so the fog is redrawn from the new value. invoke reads the four style flows as Compose state and
 * hands them, with the two view models and the map state, to FogStyleSurfaceLambda. Its onChanged
 * is viewModel.refreshFogCoverView(mapState). The quit dialog depends only on the view model's
 * showQuitConfirmDialog flow.
 */
package app.dashboard.view

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.dialog.CommonDialogView
import app.utils.getNavigationBarHeightForPadding
import app.widget.button.PrimaryButton
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DashboardViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.FogStyleSettingsViewModel
import com.dalvoro.voyagerevealedandroid.manager.FogStyleManager
import dashboard.DashboardState
import dashboard.LocalPrivacyState
import map.LocalVrMapState
import map.MapMode
import kotlin.math.roundToInt
import ui.theme.ColorPalette

/**
 * The fog style tool: its card at the bottom of the map while the dashboard is in
 * FOG_STYLE_SETTINGS (FogStyleSurfaceLambda, RoundCardContentLambda), the pieces of that card, and
 * the dialog that asks before quitting with unsaved changes. Each change goes straight into
 * FogStyleManager's flows and onChanged redraws the fog; only the save button stores the style.
 */
object ListContent {
    // Colours offered for fog and traces: the map styles' fog colours and the default trace colour.
    private val colorOptions =
        (MapMode.entries.map { it.color.copy(alpha = 1f) } + Color(ColorPalette.traceColor)).distinct()

    /**
     * The card and the dialog sit side by side, so the dialog can show or hide whatever the card's
     * fade is doing.
     */
    @Composable
    operator fun invoke(modifier: Modifier) {
        val mapState = LocalVrMapState.current
        val dashboardState = LocalPrivacyState.current
        val viewModel: FogStyleSettingsViewModel = viewModel()
        val dashboardViewModel: DashboardViewModel = viewModel()
        // The State holders, not their current values, go to FogStyleSurfaceLambda, so it can read
        // .value where needed and recompose when a piece writes to a flow.
        val isFogMode = FogStyleManager.fogModeFlow.collectAsState()
        val fogColor = FogStyleManager.fogColorFlow.collectAsState()
        val traceColor = FogStyleManager.traceColorFlow.collectAsState()
        val thickness = FogStyleManager.thicknessFlow.collectAsState()
        val showQuitConfirmDialog = viewModel.showQuitConfirmDialog.collectAsState()
        // Portrait gives the card the full width; landscape gives it a fixed 360 dp.
        val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
        AnimatedVisibility(
            visible = dashboardState == DashboardState.FOG_STYLE_SETTINGS,
            modifier = modifier,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Arguments in order: the width, the navigation bar padding, the horizontal padding,
            // and the redraw callback that each piece calls as onChanged. invoke(this) passes on
            // the AnimatedVisibility content scope.
            FogStyleSurfaceLambda(
                if (isPortrait) Modifier.fillMaxWidth() else Modifier.width(360.dp),
                getNavigationBarHeightForPadding(),
                Modifier.padding(horizontal = 16.dp),
                { viewModel.refreshFogCoverView(mapState) },
                isFogMode,
                fogColor,
                traceColor,
                thickness,
                viewModel,
                mapState,
                dashboardViewModel
            ).invoke(this)
        }
        // Cancel only hides the dialog and keeps the unsaved style on screen.
        CommonDialogView(
            show = showQuitConfirmDialog.value,
            message = stringResource(R.string.quit_fog_style_settings_mode_without_save),
            cancelText = stringResource(R.string.cancel),
            confirmText = stringResource(R.string.quit),
            onCancel = viewModel::dismissQuitConfirmDialog,
            onConfirm = {
                // onConfirmQuit puts the saved style back and hides this dialog.
                if (viewModel.onConfirmQuit(mapState, dashboardState)) {
                    // The dashboard collapses only when onConfirmQuit returns true. On false the
                    // expand state is left unchanged.
                    dashboardViewModel.toggleExpandState(false)
                }
            }
        )
    }

    /** Fog mode (fog over unvisited places) or trace mode (lines where the user went). */
    @Composable
    fun Header(isFogMode: Boolean, modifier: Modifier, onChanged: () -> Unit) {
        Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The two chips always show opposite selection states, because both read the same
            // isFogMode value.
            FilterChip(
                selected = isFogMode,
                onClick = { FogStyleManager.fogModeFlow.value = true; onChanged() },
                label = { Text(stringResource(R.string.fog_style_settings_fog_mode)) }
            )
            FilterChip(
                selected = !isFogMode,
                onClick = { FogStyleManager.fogModeFlow.value = false; onChanged() },
                label = { Text(stringResource(R.string.fog_style_settings_trace_mode)) }
            )
        }
    }

    /** Colour of the fog (fog mode, keeping its density) or of the traces; [color] is the current one. */
    @Composable
    fun ValueSelector(isFogMode: Boolean, color: Int, onChanged: () -> Unit) {
        Text(
            stringResource(if (isFogMode) R.string.fog_style_settings_fog_color else R.string.fog_style_settings_trace_color),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall
        )
        Row(modifier = Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Every option is rebuilt for the current mode before it is compared, so the same list
            // serves both fog and traces.
            colorOptions.forEach { option ->
                val value = (if (isFogMode) option.copy(alpha = Color(color).alpha) else option).toArgb()
                // Selection is exact ARGB equality. A fog colour at half alpha matches an option
                // of the same RGB, because the option was given that alpha on the line above. A
                // trace colour with alpha below 1 matches no option, since trace options keep
                // alpha 1.
                val selected = value == color
                // An empty Row works as the swatch: 32 dp, clipped to a circle, with a 3 dp border
                // when selected and 1 dp otherwise.
                Row(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(Color(value))
                        .border(if (selected) 3.dp else 1.dp, MaterialTheme.colorScheme.primary, CircleShape)
                        .clickable {
                            // In fog mode the stored value keeps the current fog alpha, so picking
                            // a colour never changes the fog density.
                            if (isFogMode) FogStyleManager.fogColorFlow.value = value
                            else FogStyleManager.traceColorFlow.value = value
                            onChanged()
                        }
                ) {}
            }
        }
    }

    /** Trace thickness, one of [count] steps from thinner to thicker. */
    @Composable
    fun IndexSelector(index: Int, count: Int, onChanged: () -> Unit) {
        Text(
            stringResource(R.string.fog_style_thickness_settings),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.fog_style_thickness_thinner), color = MaterialTheme.colorScheme.onSurface)
            // With valueRange 0..count-1 and count-2 steps, the slider stops at count whole
            // positions. For example, count 5 gives range 0..4 with 3 inner steps, so the stops
            // are 0, 1, 2, 3 and 4. With count 2 there are 0 steps and just the two ends.
            // roundToInt turns the float into the stored index.
            Slider(
                value = index.toFloat(),
                onValueChange = {
                    FogStyleManager.thicknessFlow.value = it.roundToInt()
                    onChanged()
                },
                valueRange = 0f..(count - 1).toFloat(),
                steps = count - 2,
                modifier = Modifier.weight(1f).padding(horizontal = 8.dp)
            )
            Text(stringResource(R.string.fog_style_thickness_thicker), color = MaterialTheme.colorScheme.onSurface)
        }
    }

    /** Back to the default style (not stored until saved), and save. */
    @Composable
    fun ActionButton(onSave: () -> Unit, onChanged: () -> Unit) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // resetToDefault only changes the flows. onChanged then redraws the fog, and the
            // default is stored only if Save is pressed afterwards.
            TextButton(onClick = { FogStyleManager.resetToDefault(); onChanged() }) {
                Text(stringResource(R.string.reset_to_default))
            }
            // The weighted Row takes the leftover width, which pushes Save to the right end.
            Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.End) {
                // The save action comes from the caller; nothing in this object stores the style.
                PrimaryButton(stringResource(R.string.save), onClick = onSave, modifier = Modifier.width(92.dp))
            }
        }
    }
}
