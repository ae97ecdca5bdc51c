/*
 * Draws a count badge for each region over a map, placing each badge at a fractional position of
 * the map's measured size and showing only the selected zone's badge. PassportMapRegionCountView
 * observes per-region count pairs from the view model, measures its own box, and passes each entry
 * of RegionData.offsets with its counts and pixel position to SingleRegionCountView. Entries are
 * matched to the selection by list index against the zone's ordinal, so both orders must line up.
 */
package app.passport.map

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.utils.pxToDp
import map.region.RegionCountInfo
import map.region.RegionData
import ui.theme.tekoLightFontFamily
import zone.ZoneSelection
import com.dalvoro.voyagerevealedandroid.user.UserRegionInfoViewModel
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun PassportMapRegionCountView(zoneSelection: ZoneSelection) {
    val viewModel: UserRegionInfoViewModel = viewModel()
    // Null until the LiveData emits; each element is read as an int array holding a marked count
    // and a total.
    val unvisitedCounts by viewModel.regionRevealedCountsLiveData.observeAsState()

    // Both sizes start at 0, so every badge sits at (0, 0) until onGloballyPositioned stores the
    // real size and triggers recomposition.
    val mapWidth = remember { mutableIntStateOf(0) }
    val mapHeight = remember { mutableIntStateOf(0) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { coords: LayoutCoordinates ->
                mapWidth.intValue = coords.size.width
                mapHeight.intValue = coords.size.height
            },
    ) {
        // Pixel positions come from posX and posY times the measured size, e.g. posX 0.25 on a
        // 1080 px wide map gives x = 270.
        RegionData.offsets.forEachIndexed { index, regionCount ->
            val unvisited = unvisitedCounts?.getOrNull(index) ?: intArrayOf(0, 0)
            // Index 0 is the marked count and index 1 the total.
            val marked = unvisited[0]
            val total = unvisited[1]

            // Positions are fractions of the measured map size
            SingleRegionCountView(
                marked = marked,
                total = total,
                isSelected = index == zoneSelection.ordinal,
                regionCount = regionCount,
                x = (regionCount.posX * mapWidth.intValue).toInt(),
                y = (regionCount.posY * mapHeight.intValue).toInt(),
            )
        }
    }
}


@Composable
fun SingleRegionCountView(
    marked: Int,
    total: Int,
    isSelected: Boolean,
    regionCount: RegionCountInfo,
    x: Int,
    y: Int,
) {
    // Visibility follows selection only, while scale also stays at 1 on an axis whose scaleIn flag
    // is set, so a hidden badge can keep its size on that axis.
    val alpha by animateFloatAsState(targetValue = if (isSelected) 1f else 0f)
    val scaleX by animateFloatAsState(targetValue = if (isSelected || regionCount.scaleInX) 1f else 0f)
    val scaleY by animateFloatAsState(targetValue = if (isSelected || regionCount.scaleInY) 1f else 0f)
    val centerX by animateFloatAsState(targetValue = regionCount.centerX)
    val centerY by animateFloatAsState(targetValue = regionCount.centerY)

    // Holds the outer box's last measured pixel size, which sizes the background box below.
    val width = remember { mutableIntStateOf(0) }
    val height = remember { mutableIntStateOf(0) }

    // The lambda form of offset takes the pixel position directly, with no dp conversion.
    Box(
        modifier = Modifier
            .offset { IntOffset(x, y) }
            .graphicsLayer {
                this.alpha = alpha
                this.scaleX = scaleX
                this.scaleY = scaleY

                // TransformOrigin takes fractions of the layer size, so the scale animation grows
                // from that point of the badge.
                this.transformOrigin = TransformOrigin(centerX, centerY)
            }
            .animateContentSize()
            .onGloballyPositioned { coords: LayoutCoordinates ->
                width.intValue = coords.size.width
                height.intValue = coords.size.height
            },
        contentAlignment = Alignment.Center
    ) {
        // Converts the measured pixel size to dp, so the background fills the outer box as
        // measured in the previous layout pass.
        Box(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.secondaryContainer)
                .width(pxToDp(width.intValue))
                .height(pxToDp(height.intValue))
        )

        Row(
            modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp),
            horizontalArrangement = Arrangement.Start,
        ) {
            // With marked 3 and total 12 the two Texts read "3/12", and the total is set smaller
            // and dimmed to 60% opacity.
            Text(
                text = "$marked",
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                fontFamily = tekoLightFontFamily,
                style = MaterialTheme.typography.headlineMedium,
            )

            Text(
                text = "/$total",
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                fontFamily = tekoLightFontFamily,
                style = MaterialTheme.typography.headlineSmall,
                modifier = Modifier
                    .alpha(.6f)
                    .padding(top = 2.dp),
            )
        }
    }
}
