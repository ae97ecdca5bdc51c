/*
 * Runs the data import screen: it hands picked files to DataImportViewModel, shows that model's
 * LiveData state as a list of cards, and imports once the user confirms. `initImport` runs once
 * when the screen enters composition, and each later file pick goes to `handleFilePicked`. The
 * confirm dialog's action receives the activity-scoped MapMarkerViewModel, the map state and the
 * parse result, so that merging uses the markers the rest of the activity sees. The helper
 * composables draw the preview cards: point data gets a map preview and coordinate-system options,
 * and snapshot data gets area, level, badge and marker counts. The file picker card and a guide
 * entry for some third-party sources complete the screen, and a NavController extension builds the
 * route that opens it.
 */
package app.datamanagement.ui

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.dataimport.MultiDocumentPicker
import app.dataimport.NEWLINE_REGEX
import app.dataimport.TileSession
import app.datamanagement.widget.ContentSlot
import app.datamanagement.widget.ImportMapPreviewView
import app.settings.model.SettingsItem
import app.settings.screen.DataSource
import app.settings.widget.SettingsListItemView
import app.ui.compose.AreaInfoView
import app.ui.compose.CommonTopAppBar
import app.ui.compose.RoundCardWithPadding
import app.util.AppUtils
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.MapMarkerViewModel
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataImportViewModel
import app.ui.dialog.CommonDialogView
import io.PreferenceDelegate
import map.LocalVrMapState
import model.CoordSystem
import model.ImportType
import ui.theme.getCardLabel
import ui.theme.getCardTitle

/**
 * Shows a header row that toggles `showOptions`. While that flag is true, the coordinate-system
 * options slide in, and they receive `expanded`, the shared `menuExpanded` state, the current
 * system and the `lifecycleOwner` callback. Both flags are remembered at this call site, so they
 * reset when this composable leaves composition.
 */
@Composable
fun CoordSystemAdvancedOptions(coordSystem: CoordSystem, expanded: Boolean, lifecycleOwner: (CoordSystem) -> Unit) {
    val showOptions = remember { mutableStateOf(false) }
    // This state is held outside AnimatedVisibility, whose content is disposed after it collapses,
    // so the menu's open flag survives hiding and reshowing the options.
    val menuExpanded = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 14.dp)
            .clickable {
                showOptions.value = !showOptions.value
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.import_advanced_options),
            modifier = Modifier.weight(1f),
            style = getCardTitle(MaterialTheme.typography)
        )
        // The arrow follows `showOptions`: it points up while the options are open and down while
        // they are closed.
        Icon(
            imageVector = if (showOptions.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
            contentDescription = null
        )
    }
    AnimatedVisibility(visible = showOptions.value) {
        // A new CoordSystemOptionsContent is built on each recomposition, and `Content()` is
        // called with it as the receiver.
        with(CoordSystemOptionsContent(
            expanded = expanded,
            menuExpanded = menuExpanded,
            coordSystem = coordSystem,
            lifecycleOwner = lifecycleOwner
        )) { Content() }
    }
}

@Composable
fun DataImportScreen(importType: ImportType, path: String?) {
    val context = LocalContext.current
    val mapState = LocalVrMapState.current
    val model: DataImportViewModel = viewModel()
    // The map's markers: the activity's instance, which the import merges into and stores.
    val mapMarkerViewModel: MapMarkerViewModel = viewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner)
    // Each observed value starts at its initial value until the LiveData first emits.
    // `parseResult` has no initial value, so it is null until the model publishes a result.
    val reselectFile = model.isReselectFileLiveData.observeAsState(initial = false)
    val isLoading = model.isLoadingLiveData.observeAsState(initial = false)
    val progress = model.progressLiveData.observeAsState(initial = 0)
    val parseResult = model.parseResultLiveData.observeAsState()
    val coordSystem = model.coordSystemLiveData.observeAsState(initial = CoordSystem.DEFAULT)
    val isRecomputing = model.isRecomputingLiveData.observeAsState(initial = false)
    val showImportDialog = remember { mutableStateOf(false) }

    val newlineRegex = NEWLINE_REGEX

    // GPX and KML imports accept several files at once
    val maxCount = when (importType) {
        // For example, GPX lets the picker return up to 20 documents, while CSV or a snapshot type
        // gets a limit of 1.
        ImportType.GPX, ImportType.KML -> 20
        else -> 1
    }
    // The launcher stays registered across recompositions. It passes the chosen uris, together
    // with the context and import type, to the view model, which then parses them.
    val launcher = rememberLauncherForActivityResult(
        MultiDocumentPicker(maxCount = maxCount)
    ) { uris -> model.handleFilePicked(context, importType, uris) }
    // Keyed on Unit, so this runs only once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        model.initImport(importType, path, context)
    }
    Box(modifier = Modifier.fillMaxSize()) {
        val listState = rememberLazyListState()
        // The top padding of 56dp leaves room for the app bar, which is drawn after the list in
        // the same Box and so overlays it. The bottom padding of 48dp keeps the last card clear of
        // the screen edge.
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(top = 56.dp, bottom = 48.dp),
            content = DataImportLazyListBuilder(
                importType,
                reselectFile,
                isLoading,
                launcher,
                parseResult,
                coordSystem,
                isRecomputing,
                model,
                showImportDialog
            )
        )
        // Both snapshot import types, local and cloud, use the recovery title, and every other
        // type uses the plain import title.
        val appBarResId = if (importType == ImportType.VOYAGE_REVEALED || importType == ImportType.VOYAGE_REVEALED_CLOUD) {
            R.string.recovery_from_snapshot
        } else {
            R.string.data_import
        }
        CommonTopAppBar(stringResource(appBarResId), null)
        // The dialog is shown while `showImportDialog` is true, and cancel only clears that flag.
        // Confirm runs ImportAndMergeMarkersAction, which also receives the flag, the parse result
        // state and the marker view model it merges into.
        CommonDialogView(showImportDialog.value, null,
            stringResource(R.string.import_confirm_dialog_text),
            stringResource(R.string.cancel),
            stringResource(R.string.confirm_import),
            { showImportDialog.value = false },
            ImportAndMergeMarkersAction(model, context, importType, mapMarkerViewModel, mapState, showImportDialog, parseResult)
        )
        // The observed value is a nullable Boolean, so it is compared with true rather than used
        // directly.
        if (isLoading.value == true) {
            // Progress arrives as 0 to 100 and is scaled to a fraction, so 45 becomes 0.45. The
            // ring is drawn after the list so it sits on top, and it is pushed down 56dp to clear
            // the app bar.
            CircularProgressIndicator(
                progress = { progress.value / 100F },
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(top = 56.dp)
                    .size(56.dp),
                strokeWidth = 14.dp,
                trackColor = MaterialTheme.colorScheme.primaryContainer,
                strokeCap = StrokeCap.Round
            )
        }
    }
}

/**
 * Wraps the preview content in a rounded card and passes every argument through, with the import
 * type moved to the front.
 */
@Composable
fun DataPreviewView(tileSession: TileSession?, isLoading: Boolean, importType: ImportType, coordSystem: CoordSystem, isRecomputing: Boolean, lifecycleOwner: (CoordSystem) -> Unit, onClick: () -> Unit) {
    RoundCardWithPadding {
        DataPreviewContent(importType, tileSession, isLoading, coordSystem, isRecomputing, lifecycleOwner, onClick)
    }
}

/**
 * Draws the point-data preview: the point count, sampling and KML notes, a square map preview with
 * an optional recomputing overlay, and the advanced coordinate options for GPX, KML and CSV.
 */
@Composable
fun PointDataPreviewContent(tileSession: TileSession?, isLoading: Boolean, importType: ImportType, coordSystem: CoordSystem, isRecomputing: Boolean, lifecycleOwner: (CoordSystem) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(id = R.string.geo_point_count_colon),
            style = getCardLabel(MaterialTheme.typography)
        )
        // The count comes from `totalTiles` passed through `AppUtils.unboxOrZero`, which also
        // receives null when there is no session yet.
        Text(
            text = AppUtils.unboxOrZero(tileSession?.totalTiles).toString(),
            style = getCardLabel(MaterialTheme.typography)
        )
    }
    Text(
        text = stringResource(id = R.string.geo_point_sampling),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        style = getCardLabel(MaterialTheme.typography)
    )
    if (importType == ImportType.KML) {
        Text(
            text = stringResource(id = R.string.kml_import_duration_desc),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            style = getCardLabel(MaterialTheme.typography)
        )
    }
    // The modifiers give a full-width square, so the map preview is as tall as the card is wide.
    Box(
        modifier = Modifier
            .padding(top = 14.dp)
            .aspectRatio(1f)
            .fillMaxWidth()
    ) {
        // With no session, an empty list is passed, so the preview still renders without any
        // points.
        val pointsList = tileSession?.pointsList ?: emptyList()
        // GPX and KML tracks are drawn as lines and every other type as points. The preview is
        // fully opaque while `isLoading` is true and is dimmed to 0.3 alpha otherwise.
        ImportMapPreviewView(
            pointsList = pointsList,
            modifier = Modifier
                .alpha(if (isLoading) 1.0f else 0.3f)
                .fillMaxSize(),
            content = if (importType == ImportType.GPX || importType == ImportType.KML) ContentSlot.LINE else ContentSlot.POINT
        )
        // While the model recomputes coordinates, a 60% surface-coloured veil covers the preview.
        // The veil holds a 40dp spinner, and the label is offset 64dp down so it sits below that
        // spinner.
        if (isRecomputing) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.6f)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(modifier = Modifier.size(40.dp))
                Text(
                    text = stringResource(id = R.string.import_coord_recomputing),
                    modifier = Modifier.padding(top = 64.dp),
                    style = getCardLabel(MaterialTheme.typography)
                )
            }
        }
    }
    if (importType == ImportType.GPX || importType == ImportType.KML || importType == ImportType.CSV) {
        // `expanded` is true only while `isLoading` is true and no recompute is running. For
        // example, `isLoading` true with a recompute in progress gives false.
        CoordSystemAdvancedOptions(coordSystem = coordSystem, expanded = isLoading && !isRecomputing, lifecycleOwner = lifecycleOwner)
    }
}

/**
 * ImportFileContent returns a function, which is invoked here with the card's scope as its
 * argument.
 */
@Composable
fun SelectFileView(isLoading: Boolean, isRecomputing: Boolean, importType: ImportType, onClick: () -> Unit) {
    RoundCardWithPadding {
        ImportFileContent(importType, isLoading, isRecomputing, onClick)(this)
    }
}

/**
 * Shows snapshot statistics. The area comes from `opacity` and defaults to 0.0, and the level
 * comes from `tileCount` and defaults to 1 when there is no session.
 */
@Composable
fun SnapshotDataPreviewContent(tileSession: TileSession?, importType: ImportType) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 14.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(id = R.string.area_colon),
            style = getCardLabel(MaterialTheme.typography)
        )
        AreaInfoView.Content(distance = tileSession?.opacity ?: 0.0, modifier = Modifier.padding(start = 2.dp), abbreviate = true)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(id = R.string.level_colon),
            style = getCardLabel(MaterialTheme.typography)
        )
        Text(
            text = (tileSession?.tileCount ?: 1).toString(),
            style = getCardLabel(MaterialTheme.typography)
        )
    }
    // Badge and marker counts are shown only for VOYAGE_REVEALED, not for the cloud variant. A
    // null list counts as 0.
    if (importType == ImportType.VOYAGE_REVEALED) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = R.string.badge_count_colon),
                style = getCardLabel(MaterialTheme.typography)
            )
            Text(
                text = (tileSession?.badgeInfos ?: emptyList()).size.toString(),
                style = getCardLabel(MaterialTheme.typography)
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = R.string.marker_count_colon),
                style = getCardLabel(MaterialTheme.typography)
            )
            Text(
                text = (tileSession?.markers ?: emptyList()).size.toString(),
                style = getCardLabel(MaterialTheme.typography)
            )
        }
    }
}

/**
 * Shows a help entry only for FOG_MACHINE, LIFETIME_FOOTPRINTS and LING_GAN. For those, the tip
 * text is the entry's label, and any other type renders nothing.
 */
@Composable
fun ThirdAppDataGuideEntryView(importType: ImportType) {
    var tips: String? = null
    when (importType) {
        ImportType.FOG_MACHINE -> tips = stringResource(
            id = R.string.how_to_get_fog_machine_file
        )
        ImportType.LIFETIME_FOOTPRINTS -> {
            tips = stringResource(
                id = R.string.how_to_get_lifetime_footprints_file
            )
        }
        ImportType.LING_GAN -> tips = stringResource(
            id = R.string.how_to_get_ling_gan_file
        )
        else -> {
            tips = null
        }
    }
    tips?.let {
        // The click action is remembered with `importType` as its key, so its lambda is rebuilt
        // only when the type changes.
        val settingsItem = SettingsItem(
            it,
            null,
            R.drawable.ic_settings_help,
            R.drawable.ic_navigate_next,
            true,
            true,
            remember(importType) { thirdAppDataGuideAction(importType) }
        )
        Row(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            SettingsListItemView(settingsItem)
        }
    }
}

/**
 * Builds the route from "data_import" with the ImportType ordinal as `type`. `path` is added only
 * for a non-empty string, so an empty path navigates with the type alone. Reordering ImportType
 * changes the ordinal sent for each type.
 */
fun NavController.navigateToDataImport(importType: ImportType, filePath: String) {
    val routeBuilder = PreferenceDelegate("data_import")
    routeBuilder.args.add("type=" + importType.ordinal)
    if (filePath.length > 0) {
        routeBuilder.put("path", filePath, true)
    }
    navigate(routeBuilder.build(), null, null)
}

/**
 * Opens the third-party app's data guide for [importType]; import types without a guide open it
 * as UNKNOWN.
 */
private fun thirdAppDataGuideAction(importType: ImportType): (Context, NavHostController) -> Unit = { _, navController ->
    val dataSource = when (importType) {
        // Only these three import types map to a matching DataSource, and reordering DataSource
        // changes the ordinal that the route carries.
        ImportType.FOG_MACHINE -> DataSource.FOG_MACHINE
        ImportType.LIFETIME_FOOTPRINTS -> DataSource.LIFETIME_FOOTPRINTS
        ImportType.LING_GAN -> DataSource.LING_GAN
        else -> DataSource.UNKNOWN
    }
    // The route carries the DataSource ordinal.
    navController.navigate("third_app_data_guide?type=${dataSource.ordinal}")
}
