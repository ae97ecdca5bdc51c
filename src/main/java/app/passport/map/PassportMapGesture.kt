/*
 * Taps and pinch gestures on a full-size box are turned into zone selections on the shared view
 * model. Both handlers convert a pixel position into fractions of the measured size, then scan
 * ZoneMap.zoneGrids in order and take the first zone whose grid has '#' in the matching cell. A
 * tap selects that zone directly. A pinch that ends more than 10% zoomed in from WORLD selects the
 * zone under its last centroid, while one ending more than 10% zoomed out returns to WORLD.
 */
package app.passport.map

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalvoro.voyagerevealedandroid.business.passport.viewmodel.PassportViewModel
import map.region.ZoneMap
import zone.ZoneSelection

@Composable
fun PassportMapGestureView(modifier: Modifier = Modifier) {
    val viewModel: PassportViewModel = viewModel()
    // Written by onSizeChanged and read by both handlers; before the first layout it is Zero, so
    // the divisions give infinity or NaN and fail the range checks.
    val componentSize = remember { mutableStateOf(IntSize.Zero) }

    Box(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { componentSize.value = it }
            .pointerInput(Unit) {
                detectTapGestures { offset ->
                    val relX = offset.x / componentSize.value.width
                    val relY = offset.y / componentSize.value.height
                    // Positions outside the box give fractions outside 0..1 and select nothing.
                    if (relX in 0f..1f && relY in 0f..1f) {
                        val zone =
                            ZoneMap.zoneGrids.firstNotNullOfOrNull { (grid, zone) ->
                                val r = (relY * grid.size).toInt().coerceAtMost(grid.size - 1)
                                val c = (relX * grid[0].length).toInt().coerceAtMost(grid[0].length - 1)
                                if (grid[r][c] == '#') zone else null
                            }
                        zone?.let { viewModel.updateZoneSelection(it) }
                    }
                }
            }
            .pointerInput(Unit) {
                forEachGesture {
                    awaitPointerEventScope {
                        var scale = 1f
                        var centroid = Offset.Zero
                        // requireUnconsumed = false lets this handler start even after the tap
                        // detector consumed the down event.
                        awaitFirstDown(requireUnconsumed = false)
                        do {
                            val e = awaitPointerEvent()
                            // Zoom factors from two-pointer events multiply, so 1.2 then 1.1 gives
                            // 1.32; the centroid changes only when the zoom does.
                            if (e.changes.size >= 2) {
                                val z = e.calculateZoom()
                                if (z != 1f) { scale *= z; centroid = e.calculateCentroid() }
                            }
                        } while (e.changes.any { it.pressed })
                        // Totals between 0.9 and 1.1 change nothing.
                        when {
                            scale < 0.9f -> viewModel.updateZoneSelection(ZoneSelection.WORLD)
                            scale > 1.1f && viewModel.zoneSelection.value == ZoneSelection.WORLD -> {
                                val relX = centroid.x / componentSize.value.width
                                val relY = centroid.y / componentSize.value.height
                                if (relX in 0f..1f && relY in 0f..1f) {
                                    ZoneMap.zoneGrids.firstNotNullOfOrNull { (grid, zone) ->
                                        val r = (relY * grid.size).toInt().coerceAtMost(grid.size - 1)
                                        val c = (relX * grid[0].length).toInt().coerceAtMost(grid[0].length - 1)
                                        if (grid[r][c] == '#') zone else null
                                    }?.let { viewModel.updateZoneSelection(it) }
                                }
                            }
                        }
                    }
                }
            }
    )
}
