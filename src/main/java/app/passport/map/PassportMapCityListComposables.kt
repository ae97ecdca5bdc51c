/*
 * Draws the passport map's city markers for the zone chosen in PassportViewModel, using per-zone
 * marker lists from UserRegionInfoViewModel's LiveData. The top view walks every group, and the
 * middle view composes only the group whose index equals the selected zone's ordinal. Each marker
 * is a dot at its dp position, plus a province label or a round country flag once it is revealed.
 * Tapping a marker plays a haptic and passes its RegionInfo to a RegionSelectionHandler. The
 * shared region selection then enlarges the chosen marker and dims the others.
 */
package app.passport.map

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.haptic.rememberHaptic
import app.locale.LocaleLocal
import app.utils.ButtonAction
import app.utils.dpToPx
import app.utils.noRippleClickable
import backup.BackupExporter
import com.dalvoro.voyagerevealedandroid.business.passport.viewmodel.PassportViewModel
import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import com.dalvoro.voyagerevealedandroid.user.UserRegionInfoViewModel
import map.region.RegionPos
import ui.theme.ColorPalette
import ui.theme.packedColor

@Composable
fun PassportMapCityListView() {
        val model: PassportViewModel = viewModel()
        val selectedZone by model.zoneSelection.collectAsState()
        val selectedRegion by model.regionSelection.collectAsState()

        val userInfoViewModel: UserRegionInfoViewModel = viewModel()
        // The LiveData is null before its first value, so the loop below falls back to an empty
        // array and draws nothing.
        val allPoses by userInfoViewModel.regionPosesListLiveData.observeAsState()
        // Only the language code is compared, so any "zh" locale variant shows province
        // abbreviations instead of English short names.
        val isChinese = LocaleLocal.current.language == "zh"
        Box(modifier = Modifier.fillMaxWidth()) {
                // The group's position in the array is its zone, and it is matched against
                // ZoneSelection's ordinal rather than any field of the group.
                for ((idx, group) in (allPoses ?: emptyArray()).withIndex()) {
                        RegionCityListView(
                                group,
                                idx == selectedZone.ordinal,
                                selectedRegion,
                                isChinese,
                                RegionSelectionHandler(model, 0),
                        )
                }
        }
}

@Composable
private fun RegionCityListView(
        regionPosList: List<RegionPos>,
        selected: Boolean,
        selectedRegion: RegionInfo?,
        isChinese: Boolean,
        clickHandler: RegionSelectionHandler,
) {
        // Unselected zones emit nothing, so markers from other zones are never composed or
        // clickable.
        if (!selected) {
                return
        }
        Box(modifier = Modifier.fillMaxSize()) {
                for (pos in regionPosList) {
                        // 12 is half the 24dp marker size, so subtracting it before the px
                        // conversion centres each box on its point; a pos at (100, 40) starts its
                        // box at (88, 28) dp.
                        SingleCityView(
                                pos,
                                selectedRegion == pos.regionInfo,
                                selectedRegion != null,
                                isChinese,
                                dpToPx(pos.x - 12f).toInt(),
                                dpToPx(pos.y - 12f).toInt(),
                                clickHandler,
                        )
                }
        }
}

@Composable
private fun SingleCityView(
        regionPos: RegionPos,
        selected: Boolean,
        hasOtherSelection: Boolean,
        isChinese: Boolean,
        offsetX: Int,
        offsetY: Int,
        clickHandler: RegionSelectionHandler,
) {
        // With nothing selected every marker stays at full alpha. Only when some other marker is
        // selected do the unselected ones fade to 0.5.
        val alpha by animateFloatAsState(if (!selected && hasOtherSelection) 0.5f else 1.0f)
        // Both values animate on change, so selecting a marker smoothly grows it from 0.35 to 0.6
        // while the previous one shrinks back.
        val scale by animateFloatAsState(if (selected) 0.6f else 0.35f)
        val haptic = rememberHaptic()
        Box(
                modifier =
                        // offsetX and offsetY are already in pixels
                        Modifier.offset { IntOffset(offsetX, offsetY) }
                                .size(24.dp)
                                .noRippleClickable {
                                        // The haptic runs before the handler, so feedback is given
                                        // even if the handler ignores the region.
                                        haptic(ButtonAction.CONFIRM)
                                        clickHandler(regionPos.regionInfo)
                                },
                contentAlignment = Alignment.Center,
        ) {
                // graphicsLayer scaling changes only drawing, not layout. The visible dot is about
                // 24 × 0.35 ≈ 8.4dp, or 14.4dp when selected, while the outer 24dp box stays the
                // full touch target.
                Box(
                        modifier =
                                Modifier.animateContentSize()
                                        .graphicsLayer {
                                                this.alpha = alpha
                                                this.scaleX = scale
                                                this.scaleY = scale
                                        }
                                        .background(
                                                if (selected) ColorPalette.swatch77.packedColor
                                                else ColorPalette.swatch78.packedColor,
                                                shape = CircleShape,
                                        )
                                        .size(24.dp),
                )
                // Unrevealed markers show only the dot. Revealed ones show a province label when
                // there is a province, and otherwise the country flag.
                if (regionPos.revealed) {
                        val province = regionPos.regionInfo.province
                        if (province != null) {
                                // The text follows the marker's alpha but not its scale. Its size
                                // switches directly between 12sp and 7sp.
                                Text(
                                        text = if (isChinese) province.nameAbbreviation.orEmpty() else province.nameShortEnglish.orEmpty(),
                                        modifier = Modifier.animateContentSize().graphicsLayer { this.alpha = alpha }.fillMaxSize(),
                                        color = ColorPalette.swatch81.packedColor,
                                        fontSize = if (selected) 12.sp else 7.sp,
                                        textAlign = TextAlign.Center,
                                )
                        } else {
                                // The flag drawable is looked up by a name built from the
                                // country's two-letter code, so code2 "fr" resolves
                                // "flag_round_fr".
                                val context = LocalContext.current
                                val country = regionPos.regionInfo.country
                                // The flag takes the same alpha and scale as the dot, so it grows
                                // and shrinks with the selection.
                                Image(
                                        painter = painterResource(
                                                BackupExporter.getDrawableId(context, "flag_round_${country?.code2.orEmpty()}")
                                        ),
                                        contentDescription = country?.name,
                                        modifier = Modifier.animateContentSize().graphicsLayer {
                                                this.alpha = alpha
                                                this.scaleX = scale
                                                this.scaleY = scale
                                        }.size(24.dp),
                                )
                        }
                }
        }
}
