package app.dashboard.view

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.MapMarkerViewModel

import app.haptic.rememberHaptic
import app.utils.ButtonAction
import app.dashboard.widget.show
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import app.ui.dialog.CommonDialogView
import app.sysinfo.getMapMarkerIcon
import app.ui.compose.VerticalSpacer
import app.widget.button.PrimaryButton
import app.dashboard.widget.SimpleIconButton
import app.utils.getNavigationBarHeightForPadding
import app.utils.pxToDp
import app.utils.rippleClickable
import kotlinx.coroutines.delay
import dashboard.DashboardState
import dashboard.LocalPrivacyState
import map.LocalVrMapState
import app.prefs.UserSettingsPreferences
import app.utils.ToastHelper

@Composable
fun MapMarkerView() {
    // This height pads the bottom of the panel, through the VerticalSpacer below the card, so the
    // card sits above the system navigation bar.
    val navigationBarHeight = getNavigationBarHeightForPadding()
    val context = LocalContext.current
    val state = LocalPrivacyState.current
    val mapState = LocalVrMapState.current
    // viewModel() returns one MapMarkerViewModel per class for the nearest ViewModelStoreOwner.
    // Every composable in this file that calls it under this view therefore reads and changes the
    // same selection, icon list, marker count and dialog flag.
    val viewModel: MapMarkerViewModel = viewModel()
    // Until the flows emit, the centre point counts as shown, and an empty marker id means that no
    // marker is selected.
    val showCenterPoint = viewModel.showCenterPoint.collectAsState(true)
    val selectedMarkerId = viewModel.selectedMarkerId.collectAsState("")

    val conf = LocalConfiguration.current
    // In portrait the panel is a 270 dp tall strip across the full width. In landscape it is a 368
    // dp wide column of full height. Either way it is pinned to the bottom-start corner.
    val containerModifier = if (conf.orientation == Configuration.ORIENTATION_PORTRAIT) {
        Modifier
            .fillMaxWidth()
            .height(270.dp)
    } else {
        Modifier
            .width(368.dp)
            .fillMaxHeight()
    }

    // 首次进入时加载上次 MapMarker 数据
    LaunchedEffect(Unit) {
        // The first load waits 500 ms before restoring the saved markers onto the map.
        delay(500)
        viewModel.loadFromDisk(context, mapState)
    }

    // This also runs on first composition, alongside the effect above. Entering the marker tool
    // enters the map's marker edit mode; every other state quits it.
    LaunchedEffect(state) {
        if (state != DashboardState.MAP_MARKER) {
            viewModel.quitMapMarkerEditMode(mapState)
        } else {
            viewModel.enterMapMarkerEditMode(mapState)
        }
    }

    // 监听点击 Marker
    LaunchedEffect(mapState.selectedMarker.value) {
        // The effect restarts each time the selected marker value changes, and the first
        // composition also starts it. The state checked here is the one captured when the effect
        // launched, so a marker selected outside the marker tool is ignored.
        if (state != DashboardState.MAP_MARKER) {
            return@LaunchedEffect
        }
        viewModel.handleMarkerClick(mapState)
    }

    // 监听地图移动
    LaunchedEffect(mapState.center2) {
        // The effect is keyed on mapState.center2, so it relaunches whenever that value stops
        // being equal to the previous one. It also runs once on the first composition.
        viewModel.handleMapMoved()
    }

    // Visibility reads the same composition local as state. Leaving the marker tool fades the
    // panel, buttons and centre mark out, but the effects above stay active because they are
    // outside this block.
    AnimatedVisibility(
        visible = LocalPrivacyState.current == DashboardState.MAP_MARKER,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
      // The panel sits at the bottom, the show/hide and delete-all buttons at the top end, and the
      // map-centre mark shows where a new marker goes while none is selected.
      Box(modifier = Modifier.fillMaxSize()) {
        // Only the top corners are rounded, since the bottom edge meets the screen edge. The
        // Surface size also bounds the card: in portrait it is 270 dp tall, less than the card's
        // expandedHeight.
        Surface(
            modifier = containerModifier.align(Alignment.BottomStart),
            color = MaterialTheme.colorScheme.surfaceContainer,
            shape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp,
                bottomStart = 0.dp,
                bottomEnd = 0.dp,
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Collapsed, only the 72 dp summary bar shows. Expanded, the grid and buttons get
                // at most the 300 dp limit minus that bar, 228 dp, and less if the Surface is
                // smaller.
                CollapsibleCard(
                    containerColor = MaterialTheme.colorScheme.surfaceContainer,
                    expandedHeight = 300.dp,
                    collapsedContent = {
                        // 折叠时显示的 content
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceEvenly,
                        ) {
                            // The bar reads left to right as centre-point status, an arrow, then
                            // the marker tool title.
                            Column(
                                modifier = Modifier
                                    .padding(vertical = 8.dp),
                                verticalArrangement = Arrangement.spacedBy(0.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_map_center),
                                    tint = MaterialTheme.colorScheme.onSurface,
                                    contentDescription = null
                                )
                                Text(
                                    text = stringResource(R.string.map_marker_map_center),
                                    color = MaterialTheme.colorScheme.onSurface,
                                    style = MaterialTheme.typography.bodySmall
                                )
                                Text(
                                    text = if (showCenterPoint.value) "ON" else "OFF",
                                    textAlign = if (LocalLayoutDirection.current == LayoutDirection.Rtl)
                                        TextAlign.End else TextAlign.Start,
                                    color = MaterialTheme.colorScheme.onSurface,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                            Icon(
                                painter = painterResource(R.drawable.ic_arrow_right),
                                tint = MaterialTheme.colorScheme.onSurface,
                                contentDescription = null
                            )
                            Column(
                                modifier = Modifier
                                    .padding(vertical = 8.dp),
                                verticalArrangement = Arrangement.spacedBy(0.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_map_marker),
                                    tint = MaterialTheme.colorScheme.onSurface,
                                    contentDescription = null
                                )
                                Text(
                                    text = stringResource(R.string.map_marker_title),
                                    color = MaterialTheme.colorScheme.onSurface,
                                    style = MaterialTheme.typography.bodySmall
                                )
                                if (selectedMarkerId.value.isNotEmpty()) {
                                    Text(
                                        text = "",
                                        textAlign = if (LocalLayoutDirection.current == LayoutDirection.Rtl)
                                            TextAlign.End else TextAlign.Start,
                                        color = MaterialTheme.colorScheme.onSurface,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                } else {
                                    Text(
                                        text = "",
                                        textAlign = if (LocalLayoutDirection.current == LayoutDirection.Rtl)
                                            TextAlign.End else TextAlign.Start,
                                        color = MaterialTheme.colorScheme.onSurface,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                }
                            }
                        }
                    },
                    expandedContent = {
                        Column(
                            modifier = Modifier
                                .weight(1f, false)
                                .fillMaxSize()
                                .padding(horizontal = 14.dp, vertical = 8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.SpaceEvenly,
                        ) {
                            // The wrapping Column uses weight(1f, false) in the card's
                            // ColumnScope. This gives the content at most the height left below
                            // the bar without forcing it to fill that height.
                            MapMarkerCardContentView()
                        }
                    },
                    collapsedHeight = 72.dp
                )

                // 最底下预留出导航栏的样式
                VerticalSpacer(navigationBarHeight)
            }
        }
        // The buttons are placed after the Surface in the Box, so they draw above the panel at the
        // top-end corner.
        MapMarkerViewButtons(modifier = Modifier.align(Alignment.TopEnd))
        // The centre mark is hidden while a marker is selected, and also when the view model turns
        // the centre point off.
        if (showCenterPoint.value && selectedMarkerId.value.isEmpty()) {
            Box(modifier = Modifier.align(Alignment.Center)) { show() }
        }
      }
    }

    // delete all marker confirmation dialog
    DeleteAllConfirmDialogView()
}

/**
 * A card that shows [collapsedContent] in a bar [collapsedHeight] high; tapping the bar opens
 * [expandedContent] below it, up to [expandedHeight] in all. It starts open.
 */
@Composable
fun CollapsibleCard(
    containerColor: Color,
    expandedHeight: Dp,
    collapsedContent: @Composable () -> Unit,
    expandedContent: @Composable ColumnScope.() -> Unit,
    collapsedHeight: Dp,
) {
    // rememberSaveable keeps the open or closed choice across recreation, for example a rotation
    // that swaps the portrait and landscape panel shapes.
    var expanded by rememberSaveable { mutableStateOf(true) }
    // The max height switches with expanded. For example, with collapsedHeight 72 dp the closed
    // card is capped at exactly the bar height, and the open card at expandedHeight.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(containerColor)
            .heightIn(max = if (expanded) expandedHeight else collapsedHeight)
    ) {
        // The bar is always collapsedHeight tall and is the only tap target for toggling. Taps
        // inside the expanded content do not collapse the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(collapsedHeight)
                .clickable { expanded = !expanded },
            contentAlignment = Alignment.Center
        ) { collapsedContent() }
        // The expanded content leaves the composition when the card closes. Remembered state
        // inside it, such as the grid's scroll position, is rebuilt on reopening.
        if (expanded) expandedContent()
    }
}

/**
 * MapMarker 卡片展开后 content 区域的视图
 */
@Composable
fun MapMarkerCardContentView() {
    val haptic = rememberHaptic()
    val context = LocalContext.current
    val mapState = LocalVrMapState.current

    val viewModel: MapMarkerViewModel = viewModel()
    // Until the flows emit, the grid is empty, the first icon is selected, nothing is selected on
    // the map, and the count is zero.
    val iconList = viewModel.markerIconList.collectAsState(emptyList())
    val selectedIndex = viewModel.selectedIconIndex.collectAsState(0)
    val selectedMarkerId = viewModel.selectedMarkerId.collectAsState("")
    val markerCount = viewModel.markerCount.collectAsState(0)

    // The icon grid takes all width left over after the fixed 144 dp operation column. The grid's
    // onClick forwards only the index to changeMarkerIcon, and the icon name is ignored here.
    Row(
        modifier = Modifier
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
    ) {
        // Map Marker 类型网格
        CardContentIconsGridView(
            selectedIconIndex = selectedIndex.value,
            iconList = iconList.value,
            modifier = Modifier
                .weight(1f),
            onClick = { index, _ ->
                viewModel.changeMarkerIcon(index, context, mapState)
            }
        )

        // Map Marker 数量 + 添加 + 删除 操作按钮
        CardContentOpView(
            markerCount = markerCount.value,
            canDelete = selectedMarkerId.value.isNotEmpty(),
            modifier = Modifier
                .width(144.dp),
            onAdd = {
                haptic(ButtonAction.CONFIRM)
                viewModel.addMarkerAtCurrentCenter(context, mapState)
            },
            onDelete = {
                haptic(ButtonAction.TICK)
                viewModel.removeSelectedMarker(mapState)
            }
        )
    }
}

@Composable
fun CardContentIconsGridView(
    selectedIconIndex: Int,
    iconList: List<String>,
    modifier: Modifier,
    onClick: (Int, String) -> Unit
) {
    // This is the minimum cell width for GridCells.Adaptive, and it equals the 44 dp circle drawn
    // by SingleMarkerIconView.
    val columns = 44.dp
    val horizontalPadding = 14.dp

    val gridState = rememberLazyGridState()

    // 选中项变化时滚动到该项
    LaunchedEffect(selectedIconIndex) {
        // The effect also runs on first composition, so reopening the card scrolls back to the
        // selected icon.
        gridState.animateScrollToItem(selectedIconIndex)
    }

    // Adaptive fits as many columns of at least 44 dp as the width allows and shares out the rest.
    // For example, 186 dp after the 14 dp start padding gives 4 columns of 46.5 dp. Items are
    // identified only by their position in iconList.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(columns),
        modifier = modifier
            .padding(start = horizontalPadding),
        state = gridState,
        contentPadding = PaddingValues(0.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalArrangement = Arrangement.Start,
        content = {
            items(iconList.size) { index ->
                // 单个 Marker 图标
                SingleMarkerIconView(
                    iconName = iconList[index],
                    selected = index == selectedIconIndex,
                    onClick = { onClick(index, iconList[index]) }
                )
            }
        }
    )
}

@Composable
fun CardContentOpView(
    markerCount: Int,
    canDelete: Boolean,
    modifier: Modifier,
    onAdd: () -> Unit,
    onDelete: () -> Unit
) {
    // This limit of 100 is used for both the tip text and the Add button's enabled state in this
    // view.
    val maxOfMarkers = 100

    // Cases are tried in order, so a selected marker wins over the cap. For example, with 100
    // markers and one selected, the remove tip shows. With 100 and none selected, the max tip is
    // formatted with 100. Otherwise the add tip shows.
    val addDescriptionText = when {
        canDelete -> {
            stringResource(R.string.map_marker_remove_tip)
        }
        markerCount >= maxOfMarkers -> {
            stringResource(R.string.map_marker_max_tip_format, maxOfMarkers)
        }
        else -> {
            stringResource(R.string.map_marker_add_tip)
        }
    }

    // Add is disabled whenever a marker is selected. Otherwise it is enabled only below the cap:
    // 99 markers allow adding and 100 do not. Remove is enabled exactly when a marker is selected,
    // so at most one of the two buttons is active at a time.
    Column(
        modifier = modifier
            .padding(horizontal = 14.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) lets the tip take whatever height is left above the two fixed 36 dp buttons
        // and the 8 dp gap.
        Text(
            text = addDescriptionText,
            modifier = Modifier
                .weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall
        )

        // 添加按钮
        PrimaryButton(
            text = stringResource(R.string.map_marker_add),
            modifier = Modifier
                .width(92.dp),
            height = 36.dp,
            enabled = if (canDelete) false else markerCount < maxOfMarkers,
            onClick = { onAdd() }
        )

        VerticalSpacer(8.dp)

        // 删除按钮
        PrimaryButton(
            text = stringResource(R.string.map_marker_remove),
            modifier = Modifier
                .width(92.dp),
            height = 36.dp,
            enabled = canDelete,
            onClick = { onDelete() }
        )
    }
}

/**
 * This dialog is composed outside AnimatedVisibility, so its visibility depends only on the view
 * model flag and not on the dashboard state.
 */
@Composable
fun DeleteAllConfirmDialogView() {
    val haptic = rememberHaptic()
    val mapState = LocalVrMapState.current

    // 确认框
    val viewModel: MapMarkerViewModel = viewModel()
    // The flag starts false until the flow emits, so no dialog appears on first composition.
    // MapMarkerViewButtons sets it through showDeleteAllConfirmDialog.
    val showDeleteAllConfirmDialog = viewModel.showDeleteAllConfirmDialog
        .collectAsState(false)
        .value

    // There is no title, only the message. Cancel just clears the flag, while confirm plays the
    // reject haptic before deleting every marker through the map state.
    CommonDialogView(
        show = showDeleteAllConfirmDialog,
        title = null,
        message = stringResource(R.string.map_marker_delete_all_tip),
        cancelText = stringResource(R.string.cancel),
        confirmText = stringResource(R.string.delete),
        onCancel = { viewModel.dismissDeleteAllConfirmDialog() },
        onConfirm = {
            // doDeleteAllMarkers also hides this dialog.
            haptic(ButtonAction.REJECT)
            viewModel.doDeleteAllMarkers(mapState)
        }
    )
}

@Composable
fun SingleMarkerIconView(
    iconName: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The icon tint is the primary colour whether or not the icon is selected. Selection shows
    // only through the background.
    val tintColor = MaterialTheme.colorScheme.primary
    val bgColor = if (selected)
        MaterialTheme.colorScheme.primaryContainer
    else
        Color.Transparent

    // Clipping before the background makes the primaryContainer fill a 44 dp circle. Unselected
    // icons have a transparent background.
    val bgModifier = Modifier
        .size(44.dp)
        .clip(CircleShape)
        .background(bgColor)
    val bgClickModifier = bgModifier.rippleClickable(
        color = tintColor,
        onClick = onClick
    )

    Box(
        modifier = bgClickModifier,
        contentAlignment = Alignment.Center
    ) {
        // getMapMarkerIcon turns iconName into the drawable resource id that painterResource
        // loads.
        val iconId = getMapMarkerIcon(LocalContext.current, iconName)
        Image(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp),
            colorFilter = ColorFilter.tint(tintColor),
        )
    }
}

@Composable
fun MapMarkerViewButtons(modifier: Modifier) {
    val viewModel: MapMarkerViewModel = viewModel()

    val density = LocalDensity.current
    val statusBarInsets = WindowInsets.statusBars
    // getTop returns pixels for the current density, so pxToDp converts it before it is added to
    // the dp padding.
    val statusBarTop = statusBarInsets.getTop(density)
    val statusBarTopHeight = pxToDp(statusBarTop)

    // The LiveData preference starts as true until it delivers a value, so the eye icon first
    // shows the visible state.
    val observeAsState = UserSettingsPreferences.isShowMapMarker.observeAsState(true)

    // The top padding is two 44 dp rows plus 8 dp plus the status bar height. For example, a 24 dp
    // status bar gives 88 + 32 = 120 dp from the top.
    val calMargin = 8.dp + statusBarTopHeight
    Column(
        modifier = modifier
            .padding(
                end = 14.dp,
                top = 44.dp * 2 + calMargin,
            ),
        verticalArrangement = Arrangement.Top,
    ) {
        // The click reads the current value, stores its negation, and chooses the toast from the
        // old value. If markers were showing, they are hidden and the hide-all message appears.
        SimpleIconButton(
            iconRes = if(observeAsState.value) R.drawable.ic_visibility_on else R.drawable.ic_visibility_off,
            contentDescriptionRes = if(observeAsState.value) R.string.hide else R.string.show,
            onClick = {
                val showing = observeAsState.value
                UserSettingsPreferences.setShowMapMarker(!showing)
                ToastHelper.showToast(if (showing) R.string.map_marker_hide_all else R.string.map_marker_show_all)
            },
        )

        // The -4 dp offset moves the clear button up, closer to the visibility button, without
        // changing the Column's measured layout.
        SimpleIconButton(
            iconRes = R.drawable.ic_data_clear,
            contentDescriptionRes = R.string.clear_all,
            modifier = Modifier.offset(y = -4.dp),
            onClick = { viewModel.showDeleteAllConfirmDialog() }
        )
    }
}
