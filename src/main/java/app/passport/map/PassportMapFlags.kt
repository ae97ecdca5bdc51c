/*
 * Shows the user's country flags as a two-row horizontal grid that fades in when the world zone is
 * selected and fades out otherwise, and renders each flag as a clickable image.
 * PassportMapFlagListView observes the country code list from UserRegionInfoViewModel and gives
 * each cell a CityClickHandler carrying the zone, the full list, the cell index and the
 * PassportViewModel. SingleRegionCountView loads the flag drawable by name and runs that handler
 * when the image is clicked.
 */
package app.passport.map

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import backup.BackupExporter
import com.dalvoro.voyagerevealedandroid.business.passport.viewmodel.PassportViewModel
import com.dalvoro.voyagerevealedandroid.region.RegionInfoProvider
import com.dalvoro.voyagerevealedandroid.user.UserRegionInfoViewModel
import app.utils.noRippleClickable
import zone.ZoneSelection

@Composable
fun PassportMapFlagListView(zoneSelection: ZoneSelection) {
    val userInfoViewModel: UserRegionInfoViewModel = viewModel()
    val passportViewModel: PassportViewModel = viewModel()

    // The target is 1 only for ZoneSelection.WORLD and 0 for every other zone, so the grid stays
    // composed and only its opacity changes.
    val gridAlpha by animateFloatAsState(
        targetValue = if (zoneSelection == ZoneSelection.WORLD) 1f else 0f,
    )
    val countryCodeList by userInfoViewModel.countryCodeListLiveData.observeAsState()
    // Nothing is composed until the LiveData holds a list; an empty list composes an empty grid.
    countryCodeList?.let { list ->
        LazyHorizontalGrid(
            rows = GridCells.Fixed(2), // 两行
            verticalArrangement = Arrangement.spacedBy(1.dp),
            horizontalArrangement = Arrangement.spacedBy(1.dp),
            modifier = Modifier
                .animateContentSize()
                .graphicsLayer {
                    // Reading the animated value inside graphicsLayer applies the fade at the
                    // layer stage, so the grid's content need not be rebuilt on each animation
                    // frame.
                    alpha = gridAlpha
                }
                .padding(start = 14.dp, top = 28.dp, end = 14.dp)
                .fillMaxWidth(0.6f)
                .height(44.dp),
        ) {
            itemsIndexed(list) { index, code ->
                // The handler carries the zoneSelection this grid was composed with.
                SingleRegionCountView(code, CityClickHandler(zoneSelection, list, index, passportViewModel))
            }
        }
    }
}

@Composable
fun SingleRegionCountView(country: String, cityClickHandler: CityClickHandler) {
    val context = LocalContext.current
    // The drawable name is built from the code; for example, "fr" gives flag_4_3_fr, so each code
    // must match a resource name exactly.
    val resId = BackupExporter.getDrawableId(context, "flag_4_3_$country")
    val painter = painterResource(resId)
    // The name is null when the provider has no entry for the code, which leaves the image without
    // a content description.
    val name = RegionInfoProvider.getCountry(country)?.name

    // The 28 by 21 dp size keeps the 4:3 ratio named in the drawable prefix.
    Image(
        painter = painter,
        contentDescription = name,
        modifier = Modifier
            .width(28.dp)
            .height(21.dp)
            .noRippleClickable {
                cityClickHandler.invoke()
            }
    )
}
