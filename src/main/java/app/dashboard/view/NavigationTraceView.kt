/*
 * Builds the route-tracing mode of the dashboard: the user drops points at the map centre, fetches
 * a route between them and imports it. NavigationTraceView collects state from three view models
 * and feeds it to NavigationTraceContent, which lays out DescView and ButtonsView in a bottom
 * card. NavigationTraceViewModel is shared by calls to viewModel() under the same owner, so the
 * buttons act on the same points and route that the outer view shows. The view also owns the quit
 * and import dialogs and collapses the dashboard once an import reaches 100 percent.
 */
package app.dashboard.view

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import dashboard.DashboardState
import dashboard.LocalPrivacyState
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DashboardViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.NavigationTraceViewModel
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataImportViewModel
import app.ui.compose.VerticalSpacer
import app.utils.getNavigationBarHeightForPadding
import app.widget.button.MembershipButton
import app.widget.button.PrimaryButton
import com.dalvoro.voyagerevealedandroid.R
import map.LocalVrMapState
import app.haptic.rememberHaptic
import app.ui.dialog.CommonDialogView
import app.ui.compose.AutoScalingText
import app.ui.compose.RoundCard
import app.dashboard.widget.show
import app.dashboard.widget.showOperationProgress
import app.utils.ButtonAction
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.delay

// Labels of NavigationTraceViewModel.transportation, in the order of TransportModeNames.names.
private val transportationLabel = listOf(
    R.string.navigation_trace_transportation_0,
    R.string.navigation_trace_transportation_2,
    R.string.navigation_trace_transportation_1,
)

@Composable
fun NavigationTraceView() {
    val navigationHeight = getNavigationBarHeightForPadding()
    val context = LocalContext.current
    val dashboardState = LocalPrivacyState.current
    val mapState = LocalVrMapState.current
    val isPortrait =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // In portrait the card spans the screen width; in landscape it is fixed at 360 dp so it does
    // not cover the whole map.
    val viewWidth = if (isPortrait) Modifier.fillMaxWidth() else Modifier.width(360.dp)
    // viewModel() returns one instance per type for the current owner, so ButtonsView gets this
    // same NavigationTraceViewModel when it asks again.
    val viewModel = viewModel<NavigationTraceViewModel>()
    val dashboardViewModel = viewModel<DashboardViewModel>()
    val dataImportViewModel = viewModel<DataImportViewModel>()
    val tracePointsState = viewModel.tracePointList.collectAsState()
    val isEndPointAddedState = viewModel.endPointAdded.collectAsState()
    // The dialog flags are flows that start hidden; each dialog hides itself by writing false back
    // to its flow.
    val showQuitConfirmDialog = viewModel.showQuitConfirmDialog.collectAsState(initial = false)
    val showImportConfirmDialog = viewModel.showImportConfirmDialog.collectAsState(initial = false)
    // Loading and progress come from LiveData, so they are observed with initial values; before
    // any import this is not loading at progress 0, which the effect below ignores.
    val isLoadingState = dataImportViewModel.isLoadingLiveData.observeAsState(initial = false)
    val progressState = dataImportViewModel.progressLiveData.observeAsState(initial = 0)
    // Keyed on the map center, so the view model gets the center each time the map moves.
    LaunchedEffect(mapState.center2) {
        // Runs again only when center2 changes, not on every recomposition.
        viewModel.handleMapCenterChanged(mapState.center2)
    }
    // Re-runs on every loading change but acts only when an import has just finished, closing the
    // dashboard.
    LaunchedEffect(isLoadingState.value) {
        // For example, loading going from true to false with progress 100 waits 300 ms and then
        // collapses the dashboard; an import that stops below 100 leaves it open. If loading flips
        // again within the 300 ms, the effect restarts and the pending collapse is cancelled.
        if (!isLoadingState.value && progressState.value == 100) {
            delay(300)
            dashboardViewModel.toggleExpandState(false)
        }
    }
    // Content is shown only while the privacy state is NAVIGATION_TRACE, fading in and out; the
    // two dialogs below stay outside this block and depend only on their own flags.
    AnimatedVisibility(
        visible = (dashboardState == DashboardState.NAVIGATION_TRACE),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // State objects are passed instead of their values, so the reads happen inside
        // NavigationTraceContent, and changes recompose that content rather than this whole
        // function.
        NavigationTraceContent(
            viewModifier = viewWidth,
            bottomHeightPadding = navigationHeight,
            pointList = tracePointsState,
            isEndPointAdded = isEndPointAddedState,
            isLoading = isLoadingState,
            progress = progressState
        )
    }
    CommonDialogView(
        show = showQuitConfirmDialog.value,
        message = stringResource(id = R.string.quit_navigation_trace_mode_without_save),
        cancelText = stringResource(id = R.string.cancel),
        confirmText = stringResource(id = R.string.quit),
        onCancel = { viewModel.showQuitConfirmDialog.value = false },
        onConfirm = {
            // onConfirmQuit clears the points and hides this dialog.
            if (viewModel.onConfirmQuit(dashboardState)) {
                dashboardViewModel.toggleExpandState(false)
            }
        }
    )
    CommonDialogView(
        show = showImportConfirmDialog.value,
        message = stringResource(id = R.string.navigation_trace_save_dialog_tip),
        cancelText = stringResource(id = R.string.cancel),
        confirmText = stringResource(id = R.string.confirm_import),
        onCancel = { viewModel.showImportConfirmDialog.value = false },
        onConfirm = {
            // The fetched route is read before onConfirmImport clears it and hides this dialog.
            dataImportViewModel.doImportDrawTrace(context, viewModel.polylinePointList.value)
            viewModel.onConfirmImport()
        }
    )
}

/**
 * The route panel at the bottom, the map-centre marker, and the progress overlay while an import
 * runs (as in DrawTraceAnimatedContent).
 */
@Composable
fun NavigationTraceContent(
    viewModifier: Modifier,
    bottomHeightPadding: Dp,
    pointList: State<List<DoubleArray>>,
    isEndPointAdded: State<Boolean>,
    isLoading: State<Boolean>,
    progress: State<Int>,
) {
    // Later children of the Box are drawn on top of earlier ones, so the card sits at the bottom
    // of the stack and the progress overlay at the top.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        RoundCard(
            modifier = viewModifier
                .align(Alignment.BottomStart)
                .padding(horizontal = 16.dp, vertical = bottomHeightPadding),
            containerColor = MaterialTheme.colorScheme.surface,
        ) {
            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
                DescView(pointList.value.size, isEndPointAdded.value)
                ButtonsView()
            }
        }
        show()
        // The overlay is added only while an import is loading and receives the progress value,
        // from 0 up to 100.
        if (isLoading.value) showOperationProgress(progress.value)
    }
}

@Composable
fun ColumnScope.DescView(pointCount: Int, isEndPointAdded: Boolean) {
    Text(
        text = stringResource(id = R.string.navigation_trace_desc_title),
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.onSurface
    )
    VerticalSpacer(space = 8.dp)
    Text(
        text = when {
            // A set end point takes priority over any point count.
            isEndPointAdded -> stringResource(id = R.string.navigation_trace_desc_last)
            // Counts points after the start; the too-many message appears once that reaches
            // 10, e.g. 11 points gives 10 >= 10. With 0 points this is -1, so the empty case below
            // is still reached.
            pointCount - 1 >= 10 ->
                stringResource(
                    id = R.string.navigation_trace_desc_too_many_points,
                    10
                )

            // This is reached only when there is no end point and there are no points at all.
            pointCount == 0 -> stringResource(id = R.string.navigation_trace_desc_empty)

            else -> stringResource(id = R.string.navigation_trace_desc_first)
        },
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.onSurface
    )
    VerticalSpacer(space = 8.dp)
    Text(
        text = stringResource(id = R.string.navigation_trace_waypoint_tip),
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.onSurface
    )
}

@Composable
fun ColumnScope.ButtonsView() {
    val haptic = rememberHaptic()
    val viewModel = viewModel<NavigationTraceViewModel>()
    val pointList = viewModel.tracePointList.collectAsState()
    val isEndPointAdded = viewModel.endPointAdded.collectAsState()
    val isFetchingDirection = viewModel.isFetchingDirection.collectAsState()
    val polylinePointsList = viewModel.polylinePointList.collectAsState()
    val transportation = viewModel.transportation.collectAsState()
    // pointNum selects the button set: none places the start, then waypoints and end until an end
    // exists, then route controls.
    val pointNum = pointList.value.size
    Box(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Above the row below, so where the two meet the centred buttons take the tap.
        Row(modifier = Modifier.zIndex(1f), verticalAlignment = Alignment.CenterVertically) {
            when {
                // Setting the start and adding a waypoint both call addNewPoint(false); only the
                // end button passes true.
                pointNum == 0 -> MembershipButton(
                    stringResource(id = R.string.navigation_trace_set_start),
                    true,
                    onClick = {
                        haptic(ButtonAction.CONFIRM)
                        viewModel.addNewPoint(false)
                    },
                    modifier = Modifier.width(108.dp)
                )

                !isEndPointAdded.value -> {
                    PrimaryButton(
                        stringResource(R.string.navigation_trace_add_waypoint),
                        onClick = {
                            haptic(ButtonAction.CONFIRM)
                            viewModel.addNewPoint(false)
                        },
                        modifier = Modifier.width(92.dp),
                        enabled = pointNum - 1 < 10
                    )
                    VerticalSpacer(8.dp)
                    PrimaryButton(
                        stringResource(R.string.navigation_trace_set_end),
                        onClick = {
                            haptic(ButtonAction.CONFIRM)
                            viewModel.addNewPoint(true)
                        },
                        modifier = Modifier.width(92.dp)
                    )
                }

                else -> {
                    // transportationLabel is indexed directly, so transportation.value must be 0,
                    // 1 or 2 or the lookup throws.
                    TextButton(onClick = { viewModel.switchTransportation() }) {
                        Text(
                            text = stringResource(id = transportationLabel[transportation.value]),
                            style = MaterialTheme.typography.labelSmall,
                            maxLines = 1
                        )
                    }
                    VerticalSpacer(4.dp)
                    // The label changes to the fetch-again text once a route exists, and the
                    // button is disabled while a fetch is running, so requests cannot overlap.
                    PrimaryButton(
                        stringResource(
                            if (polylinePointsList.value.isEmpty()) {
                                R.string.navigation_trace_fetch_direction
                            } else {
                                R.string.navigation_trace_fetch_direction_again
                            }
                        ),
                        onClick = { viewModel.fetchDirection() },
                        modifier = Modifier.width(92.dp),
                        enabled = !isFetchingDirection.value
                    )
                }
            }
        }
        // Drawn under the centred buttons, this row holds undo at the start and continue at the
        // end, with a weighted spacer between them.
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(
                onClick = {
                    haptic(ButtonAction.TICK)
                    viewModel.removeLastPoint()
                },
                modifier = Modifier.size(24.dp),
                enabled = pointNum > 0
            ) {
                // With exactly one point, removing it empties the list, so a clear icon is shown;
                // with more points, undo is shown, including while disabled at zero.
                val icon = if (pointNum == 1) {
                    Icons.Default.Clear
                } else {
                    Icons.AutoMirrored.Filled.Undo
                }
                // Passing null gives the icon no content description.
                Icon(icon, null)
            }
            Spacer(modifier = Modifier.weight(1f))
            TextButton(
                onClick = { viewModel.tryToImport() },
                enabled = !isFetchingDirection.value && polylinePointsList.value.isNotEmpty()
            ) {
                // Only as wide as its label, at the row's end.
                AutoScalingText(
                    text = stringResource(R.string.navigation_trace_continue),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}
