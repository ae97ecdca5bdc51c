/*
 * Runs the trace eraser mode's on-screen controls. The user moves the map under a fixed
 * translucent shape at the centre of the screen, adds up to 20 such areas, can undo the last one,
 * and taps Done to open a confirmation dialog. Confirming passes the collected area list to
 * DataClearViewModel. TraceEraserView reads flows from TraceEraserViewModel and LiveData from
 * DataClearViewModel. It lays out a bottom panel in portrait and a left panel in landscape, and
 * sends the centre shape's measured bounds back through handleRectViewBounds. ButtonsView also
 * calls viewModel(), so within one ViewModelStoreOwner it gets the same TraceEraserViewModel
 * instance.
 */
package app.dashboard.view

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.math.min

import app.haptic.rememberHaptic
import app.utils.ButtonAction
import app.ui.compose.VerticalSpacer
import app.ui.dialog.CommonDialogView
import app.utils.getNavigationBarHeightForPadding
import app.utils.pxToDp
import app.widget.button.MembershipButton
import app.dashboard.widget.SimpleIconButton
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.DashboardViewModel
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.TraceEraserViewModel
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataClearViewModel
import dashboard.BoundsType
import dashboard.DashboardState
import dashboard.LocalPrivacyState
import map.LocalVrMapState

/**
 * Draws the fixed selection shape and passes its layout coordinates to onPositioned after every
 * layout pass. The caller turns these coordinates into bounds for the view model. The border uses
 * full primary colour when selected and 38% alpha otherwise, so the user can see whether the
 * current centre can be added.
 */
@Composable
fun CenterBoundsView(
    selected: Boolean,
    onPositioned: (LayoutCoordinates) -> Unit,
    boundsType: BoundsType,
) {
    val configuration = LocalConfiguration.current
    // Side length is 30% of the smaller screen dimension in dp. For example, a 400 x 800 dp screen
    // gives 0.3 * 400 = 120 dp. This keeps the shape square and the same size in either
    // orientation.
    val boxSize = min(
        configuration.screenWidthDp,
        configuration.screenHeightDp
    ) * 0.3f
    // Only CIRCLE gives a round shape. Every other BoundsType falls through to a rectangle with
    // zero corner radius, and that shape is used for both the fill and the border.
    val shape = if (boundsType == BoundsType.CIRCLE) {
        CircleShape
    } else {
        RoundedCornerShape(0.dp)
    }
    Box(
        modifier = Modifier
            .size(boxSize.dp)
            .background(
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.2f),
                shape = shape
            )
            .border(
                width = 2.dp,
                color = if (selected) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.primary.copy(
                        alpha = 0.38f
                    )
                },
                shape = shape
            )
            .onGloballyPositioned(onPositioned),
    )
}

@Composable
fun TraceEraserView() {
    val haptic = rememberHaptic()
    val navigationBarHeight = getNavigationBarHeightForPadding()
    val dashboardState = LocalPrivacyState.current
    val vrMapState = LocalVrMapState.current
    // The status bar inset is read in pixels and converted to dp so it can be added to dp
    // paddings. Both layouts use it as top padding, and the shape toggle button is offset by it.
    val statusBarHeight =
        pxToDp(WindowInsets.statusBars.getTop(LocalDensity.current))
    val configuration = LocalConfiguration.current
    val isPortrait = (configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
    // Portrait panels take the full width, and landscape panels use a fixed 360 dp width. The
    // modifier is appended with then() to the bottom panel in portrait and to the right-hand
    // column in landscape.
    val modifier = if (isPortrait) {
        Modifier.Companion
            .fillMaxWidth()
    } else {
        Modifier.Companion.width(360.dp)
    }
    val traceEraserViewModel: TraceEraserViewModel = viewModel()
    val dashboardViewModel: DashboardViewModel = viewModel()
    val dataClearViewModel: DataClearViewModel = viewModel()
    // Each collectAsState subscription recomposes this view when its flow emits. Every branch
    // below reads the current values through .value.
    val boundsList = traceEraserViewModel.boundsList.collectAsState()
    val boundsType =
        traceEraserViewModel.currentBoundsType.collectAsState()
    val mapMoved = traceEraserViewModel.mapMoved.collectAsState()
    val boundsCenterValid = traceEraserViewModel.validToAdd.collectAsState()
    // These two use an explicit initial value of false, so both dialogs start hidden until their
    // flows emit.
    val openQuitConfirmDialog =
        traceEraserViewModel.showQuitConfirmDialog.collectAsState(false)
    val openClearConfirmDialog =
        traceEraserViewModel.showClearConfirmDialog.collectAsState(false)
    // Until the LiveData emits, isLoading reads false and progress reads 0.
    val isLoading = dataClearViewModel.isLoadingLiveData.observeAsState(false)
    val progress = dataClearViewModel.progressLiveData.observeAsState(0)
    // Keyed on the camera, so the camera lambda runs again each time the map moves.
    LaunchedEffect(vrMapState.cameraParams2) {
        TraceEraserCameraSuspendLambda(
            dashboardState,
            traceEraserViewModel,
            vrMapState
        )
    }
    // The effect restarts whenever the loading flag changes. The State holders themselves are
    // passed, so the lambda can read later values and not just the value from launch time.
    LaunchedEffect(isLoading.value) {
        DashboardDataClearSuspendLambda(
            vrMapState,
            dashboardViewModel,
            dataClearViewModel,
            isLoading,
            progress
        )
    }
    // Only this block depends on the privacy state being TRACE_ERASER. The effects above and the
    // dialogs below are composed whatever the dashboard state is.
    AnimatedVisibility(
        visible = LocalPrivacyState.current == DashboardState.TRACE_ERASER,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Portrait gets the overlay layout. Any other orientation value, including landscape,
        // takes the else branch with side panels.
        when (LocalConfiguration.current.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // Full-size box with centred content, so CenterBoundsView sits in the middle of
                // the screen and its boundsInParent is measured against the whole screen area.
                Box(
                    modifier = Modifier.Companion
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // DescView and ButtonsView, in one panel at the bottom
                    Column(
                        modifier = Modifier.Companion
                            .align(Alignment.BottomStart)
                            .padding(
                                top = statusBarHeight,
                                bottom = navigationBarHeight + 20.dp,
                                start = 20.dp,
                                end = 20.dp
                            )
                            .background(
                                color = MaterialTheme.colorScheme.surface.copy(
                                    alpha = 0.6f
                                ), shape = RoundedCornerShape(12.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 8.dp)
                            .then(modifier),
                        verticalArrangement = Arrangement.Bottom,
                    ) {
                        // The text choice depends on the area count, whether the map has moved,
                        // and whether the centre is valid. See DescView for the priority order.
                        DescView(
                            boundsList.value.size,
                            mapMoved.value,
                            boundsCenterValid.value
                        )
                        ButtonsView(canAddBounds = boundsCenterValid.value)
                    }
                    // Whether the centre can be added also controls how strong the shape's border
                    // is drawn. Each new position is passed straight to the view model as a
                    // rectangle relative to the enclosing Box.
                    CenterBoundsView(
                        boundsCenterValid.value,
                        onPositioned = {
                            traceEraserViewModel.handleRectViewBounds(
                                it.boundsInParent()
                            )
                        },
                        boundsType = boundsType.value
                    )
                }
            }

            else -> {
                // The left Box takes all space left over by weight(1f). The right column is held
                // to 360 dp by the shared modifier.
                Row {
                    Box(
                        modifier = Modifier.Companion
                            .weight(1f)
                            .fillMaxHeight()
                            .background(
                                color = MaterialTheme.colorScheme.surface,
                            ),
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(
                                    top = statusBarHeight,
                                    start = 20.dp,
                                    end = 20.dp
                                )
                                .fillMaxSize(),
                            verticalArrangement = Arrangement.Bottom,
                        ) {
                            // DescView
                            Column(
                                modifier = Modifier
                                    .padding(
                                        bottom = navigationBarHeight + 20.dp
                                    )
                                    .background(
                                        color = MaterialTheme.colorScheme.surface.copy(
                                            alpha = 0.6f
                                        ),
                                        shape = RoundedCornerShape(12.dp)
                                    )
                                    .padding(
                                        horizontal = 8.dp,
                                        vertical = 8.dp
                                    )
                                    .fillMaxWidth(),
                                verticalArrangement = Arrangement.Bottom,
                            ) {
                                DescView(
                                    boundsList.value.size,
                                    mapMoved.value,
                                    boundsCenterValid.value
                                )
                            }
                            // The same ButtonsView as in portrait. The same canAddBounds flag
                            // enables the Add button in both layouts.
                            ButtonsView(canAddBounds = boundsCenterValid.value)
                        }
                    }
                    // This column has no children. It only takes up the fixed-width strip on the
                    // right and paints it with the surface colour.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .then(modifier)
                            .background(
                                color = MaterialTheme.colorScheme.surface
                            ),
                    ) {

                    }
                }
                // Placed outside the Row in a full-size centering box, so the bounds passed on are
                // relative to the whole container rather than to either side panel.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The same callback as in the portrait branch, so the view model receives
                    // bounds in the same frame of reference in both orientations.
                    CenterBoundsView(
                        boundsCenterValid.value,
                        onPositioned = {
                            traceEraserViewModel.handleRectViewBounds(
                                it.boundsInParent()
                            )
                        },
                        boundsType = boundsType.value
                    )
                }
            }
        }
        // Switches the shape of the next area between circle and rectangle; the icon shows the
        // shape a tap switches to.
        Box(modifier = Modifier.fillMaxSize()) {
            // Sits 96 dp (88 + 8) below the status bar at the top-right edge. The same boundsType
            // state drives the icon here and the shape of CenterBoundsView.
            SimpleIconButton(
                if (boundsType.value == BoundsType.RECTANGLE) R.drawable.ic_bounds_type_circle else R.drawable.ic_bounds_type_rectangle,
                R.string.tilt,
                { traceEraserViewModel.toggleBoundsType() },
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = (88 + 8).dp + statusBarHeight, end = 14.dp),
            )
        }
    }
    // The quit dialog's visibility comes only from the view model flag. Cancelling just dismisses
    // it and leaves the collected areas in place.
    CommonDialogView(
        show = openQuitConfirmDialog.value,
        title = stringResource(R.string.quit_trace_eraser_mode_without_save),
        confirmText = stringResource(R.string.quit),
        onConfirm = {
            // onConfirmQuit drops the areas and hides this dialog.
            if (traceEraserViewModel.onConfirmQuit(dashboardState)) {
                // Runs only when onConfirmQuit returns true. It then collapses the dashboard's
                // expanded state.
                dashboardViewModel.toggleExpandState(false)
            }
        },
        cancelText = stringResource(R.string.cancel),
        onCancel = {
            traceEraserViewModel.dismissQuitConfirmDialog()
        }
    )
    // Shown after Done calls tryToClear. Confirming gives reject-style haptic feedback, then hands
    // the areas to the data clear step.
    CommonDialogView(
        show = openClearConfirmDialog.value,
        title = stringResource(R.string.trace_eraser_save_dialog_tip),
        confirmText = stringResource(R.string.confirm_clear),
        onConfirm = {
            haptic(ButtonAction.REJECT)
            // The bounds list is read before onConfirmClear empties it and hides this dialog.
            dataClearViewModel.clearRectBoundsList(traceEraserViewModel.boundsList.value)
            traceEraserViewModel.onConfirmClear()
        },
        cancelText = stringResource(R.string.cancel),
        onCancel = {
            traceEraserViewModel.dismissClearConfirmDialog()
        }
    )
}

/**
 * Only enabled controls react to taps. Add needs a valid centre and fewer than 20 areas, Undo
 * needs at least one area, and Done needs a non-empty list.
 */
@Composable
fun ColumnScope.ButtonsView(canAddBounds: Boolean) {
    val haptic = rememberHaptic()
    val vrMapState = LocalVrMapState.current
    val traceEraserViewModel: TraceEraserViewModel = viewModel()
    val boundsList = traceEraserViewModel.boundsList.collectAsState()
    val boundsListSize = boundsList.value.size
    Box(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // For example, with 19 areas and a valid centre Add is enabled, and after the
            // twentieth it is disabled. The limit of 20 matches the one DescView reports. The map
            // state's owner is passed along with the add request.
            MembershipButton(
                text = stringResource(R.string.trace_eraser_add_bounds),
                enabled = canAddBounds && boundsListSize < 20,
                onClick = {
                    haptic(ButtonAction.CONFIRM)
                    traceEraserViewModel.addNewBounds(vrMapState.owner)
                },
                modifier = Modifier.width(108.dp)
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With 0 areas undo is disabled, so removeLastBounds is only reached while there is
            // something to remove. Each tap gives tick haptic feedback.
            IconButton(
                onClick = {
                    haptic(ButtonAction.TICK)
                    traceEraserViewModel.removeLastBounds()
                },
                modifier = Modifier.size(24.dp),
                enabled = boundsListSize > 0
            ) {
                // The icon is built from the current area count, so it recomposes whenever the
                // count changes.
                UndoButtonIcon(boundsListSize).Content()
            }
            Spacer(
                modifier = Modifier.weight(1f)
            )
            // Done is disabled with no bounds. Pressing it only opens the clear confirmation dialog
            // and does not clear anything yet.
            TextButton(
                onClick = {
                    traceEraserViewModel.tryToClear()
                },
                enabled = boundsList.value.isNotEmpty(),
            ) {
                Text(text = stringResource(R.string.trace_eraser_done))
            }
        }
    }
}

/**
 * Shows a fixed title, then one status line chosen from the map and area state.
 */
@Composable
fun ColumnScope.DescView(
    boundsListSize: Int,
    mapMoved: Boolean,
    boundsCenterValid: Boolean
) {
    Text(
        text = stringResource(R.string.trace_eraser_desc_title),
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.onSurface
    )
    VerticalSpacer(8.dp)
    // The checks are tried in order, and the first match wins. If the map has not moved, the empty
    // hint shows even with areas present. Once it has moved, having 20 or more areas beats an
    // invalid centre, so 20 areas with an invalid centre shows the limit message. With a valid
    // centre, 0 areas gives the empty hint and 3 areas gives the add-more message.
    val text = if (!mapMoved) {
        stringResource(R.string.trace_eraser_desc_empty)
    } else if (boundsListSize >= 20) {
        // 20 is passed as the format argument, so the message states the same limit that
        // ButtonsView enforces.
        stringResource(R.string.trace_eraser_desc_too_many_rect, 20)
    } else if (!boundsCenterValid) {
        stringResource(R.string.trace_eraser_desc_zoom)
    } else if (boundsListSize == 0) {
        stringResource(R.string.trace_eraser_desc_empty)
    } else {
        stringResource(R.string.trace_eraser_desc_more)
    }
    Text(
        text = text,
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.onSurface
    )
}
