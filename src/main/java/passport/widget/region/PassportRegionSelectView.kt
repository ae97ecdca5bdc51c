/*
 * Renders a region picker with a China/World switch on top and a row of six continent cells under
 * it, both driven by the zoneSelection flow of PassportViewModel. The root composable reads the
 * zone, tells each child whether it is active, and hands each one a RegionSelectionHandler built
 * on the same view model. The continent row keeps its own highlighted index, which is set at once
 * on a tap and then synced back from the zone whenever the zone or the active flag changes.
 */
package passport.widget.region

import app.ui.compose.mainTextSwitch
import app.utils.noRippleClickable
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.passport.viewmodel.PassportViewModel
import app.passport.map.RegionSelectionHandler
import app.utils.ButtonAction
import zone.ZoneSelection
import app.haptic.rememberHaptic

@Composable
fun PassportRegionSelectView() {
    // The view model comes from the nearest ViewModelStoreOwner, so other screens under that owner
    // share the same instance and zoneSelection.
    val viewModel = viewModel<PassportViewModel>()

    // Each emission recomposes the picker, which pushes the new zone down to both children.
    val zoneSelection by viewModel.zoneSelection.collectAsState()

    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .padding(vertical = 28.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ChinaWorldSelectView(
            selected = zoneSelection == ZoneSelection.CHINA,
            handler = RegionSelectionHandler(viewModel, 1),
        )
        ContinentSelectView(
            zone = zoneSelection,
            selected = zoneSelection != ZoneSelection.CHINA,
            handler = RegionSelectionHandler(viewModel, 2),
        )
    }
}

@Composable
private fun ChinaWorldSelectView(selected: Boolean, handler: (Boolean) -> Unit) {
    // Keying on selected discards whatever mainTextSwitch remembers and rebuilds it each time the
    // zone crosses between CHINA and the rest, so the switch starts again from the current checked
    // value.
    key(selected) {
        mainTextSwitch(
            item = stringResource(R.string.china) to stringResource(R.string.world),
            checked = !selected,
            onChange = handler,
        )
    }
}

@Composable
private fun ContinentSelectView(zone: ZoneSelection, selected: Boolean, handler: (Int) -> Unit) {
    val continents = getContientNames()
    // Continent zones start at ordinal 2; earlier zones select no continent
    val initSelection = if (zone.ordinal < 2) -1 else zone.ordinal - 2
    // remember keeps this value only from the first composition, so later zone changes reach it
    // through the LaunchedEffect below, not through initSelection.
    var continentSelectPosition by remember { mutableIntStateOf(initSelection) }
    val alpha by animateFloatAsState(
        targetValue = if (selected) 1f else 0f,
    )

    val scale by animateFloatAsState(
        targetValue = if (selected) 1f else 0.5f,
    )
    // Clears the highlight to -1 while the row is inactive. Otherwise it maps the zone to an
    // index, so a zone with ordinal 4 highlights index 2, the third name in getContientNames.
    LaunchedEffect(zone, selected) {
        continentSelectPosition = if (selected && zone.ordinal >= 2) zone.ordinal - 2 else -1
    }

    // When inactive, the row fades to alpha 0 and shrinks to half scale, but graphicsLayer does
    // not change layout size, so it still takes up its full space.
    Row(
        modifier = Modifier
            .animateContentSize()
            .alpha(alpha)
            .graphicsLayer {
                scaleY = scale
                scaleX = scale
            }
            .padding(top = 14.dp)
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.outline,
                shape = RoundedCornerShape(18.dp),
            ),
        horizontalArrangement = Arrangement.Start,
    ) {
        continents.forEachIndexed { index, continent ->
            SingleContinentView(
                text = continent,
                position = index,
                size = continents.size,
                selected = index == continentSelectPosition,
                onClick = {
                    if (selected) {
                        // Setting the index locally highlights the tapped cell before the view
                        // model emits. Taps are ignored while the row is inactive.
                        continentSelectPosition = index
                        handler(index)
                    }
                },
            )
            // Dividers go only between cells, so six continents get five 1dp dividers.
            if (index != continents.size - 1) {
                Spacer(Modifier
                    .background(MaterialTheme.colorScheme.outline)
                    .width(1.dp)
                    .height(36.dp)
                )
            }
        }
    }
}

@Composable
private fun getContientNames(): List<String> {
    // The order here fixes each continent's index, and that index must match the zone ordinal
    // minus 2 used above.
    return listOf(
        stringResource(R.string.continent_asia),
        stringResource(R.string.continent_europe),
        stringResource(R.string.continent_africa),
        stringResource(R.string.continent_north_america),
        stringResource(R.string.continent_south_america),
        stringResource(R.string.continent_oceania),
    )
}

@Composable
private fun SingleContinentView(text: String, position: Int, size: Int, selected: Boolean, onClick: () -> Unit) {
    val hapticFeedback = rememberHaptic()
    // The first and last cells round only their outer corners to the row border's 18dp radius.
    val start = position == 0
    val end = position == size - 1

    Text(
        text = text,
        modifier = Modifier
            .background(
                color = when {
                    selected -> MaterialTheme.colorScheme.secondaryContainer
                    else -> Color.Transparent
                },
                shape = RoundedCornerShape(
                    topStart = when { start -> 18.dp; else -> 0.dp },
                    topEnd = when { end -> 18.dp; else -> 0.dp },
                    bottomEnd = when { end -> 18.dp; else -> 0.dp },
                    bottomStart = when { start -> 18.dp; else -> 0.dp },
                ),
            )
            .width(
                when {
                    // Edge cells are wider, so the row is 2×56 + 4×50 + 5 dividers = 317dp wide.
                    start || end -> 56.dp
                    else -> 50.dp
                }
            )
            .height(36.dp)
            .noRippleClickable { hapticFeedback(ButtonAction.TICK); onClick() },
        style = MaterialTheme.typography.labelMedium,
        color = when {
            // Text colour is paired with the background chosen above, so a highlighted cell uses
            // the container's matching on-colour.
            selected -> MaterialTheme.colorScheme.onSecondaryContainer
            else -> MaterialTheme.colorScheme.onSurface
        },
        lineHeight = 36.sp,
        textAlign = TextAlign.Center,
    )
}
