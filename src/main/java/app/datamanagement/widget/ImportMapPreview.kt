/*
 * Previews imported location data on a Mapbox map. The track lists and their flattened points are
 * thinned by index stride, and the view model's map state is provided through composition locals.
 * The thinned points go to the map controller whenever readiness or the data change, and
 * ImportMapView renders the controller-bound map with any polyline content.
 */
package app.datamanagement.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.map.MapboxMapController
import app.map.PolylineComposable
import app.map.toPoint
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataImportViewModel
import map.LocalImportMapState
import map.LocalVrMapState
import map.MapOptions
import map.MapState
import map.mapbox.MapboxMapView
import ui.theme.ColorPalette

/**
 * Import data preview map
 *
 */
@Composable
fun ImportMapPreviewView(
    pointsList: List<List<DoubleArray>>,
    modifier: Modifier,
    content: ContentSlot?
) {
    val viewModel: DataImportViewModel = viewModel()
    val mapState = viewModel.mapState

    // More than 100 track lists are sampled with the integer stride size/100. For example, 250
    // tracks give stride 2 and keep indices 0, 2, …, 248, which is 125 tracks, so the result can
    // exceed 100.
    val locationsArray = pointsList
        .takeIf { it.size <= 100 }
        ?: pointsList.filterIndexed { it, _ -> it % (pointsList.size / 100) == 0 }

    // Keep only every n-th point when there are more than 1000
    val flattenedPoints = pointsList.flatten()
    // The same stride thinning applies over all flattened points: 2500 points give stride 2 and
    // keep 1250.
    val safeFixPointsArray = flattenedPoints
        .takeIf { it.size <= 1000 }
        ?: flattenedPoints
            .filterIndexed { it, _ -> it % (flattenedPoints.size / 1000) == 0 }

    CompositionLocalProvider(
        LocalImportMapState provides mapState,
    ) {
        // The map frames the (thinned) points once its view is bound.
        val bound = (mapState.owner as MapboxMapController).mapReady.value
        // Re-runs when map readiness or the thinned list changes, handing the controller a fresh
        // ArrayList copy.
        LaunchedEffect(bound, safeFixPointsArray) { mapState.owner.setPoints(ArrayList(safeFixPointsArray)) }
        ImportMapView(
            state = mapState,
            modifier = modifier,
            // GPX and KML tracks show as lines in the trace colour (PolylineDrawer draws on
            // LocalVrMapState); point imports are framed only.
            content = {
                if (content == ContentSlot.LINE) CompositionLocalProvider(LocalVrMapState provides mapState) {
                    for (track in locationsArray) {
                        PolylineComposable(track.map { it.toPoint() }, ColorPalette.traceColor.toLong() and 0xFFFFFFFFL, 4f, 0L, 1f)()
                    }
                }
            },
        )
    }
}

@Composable
fun ImportMapView(
    state: MapState,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // Options are fixed here: tilt is disabled, zoom is capped at 22, and the style comes from the
    // state.
    val options = MapOptions(
        visible = false,
        mapStyle = state.style,
        maxZoom = 22.0,
        tiltEnabled = false
    )
    MapboxMapView(
        controller = state.owner as MapboxMapController,
        modifier = modifier,
        options = options,
        cameraParams = state.cameraParams2,
        content = content
    )
}
