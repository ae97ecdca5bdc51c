/*
 * Shows the passport panel's level and revealed area for the most specific region available, or
 * the user's overall totals when none matches. PassportInfoLevelView reads the totals from
 * UserInfoViewModel and the per-region pairs from UserBadgeManager's badge state. It picks one
 * region and turns its pair into a LevelAreaInfo through createLevelArea. LevelAreaViewStatic then
 * draws that value in two columns, and TextLabel and TextContent supply the shared text styles.
 */
package app.level

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import app.ui.compose.AreaInfoView

import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import com.dalvoro.voyagerevealedandroid.region.RegionInfoProvider
import com.dalvoro.voyagerevealedandroid.user.UserInfoViewModel

import zone.ZoneSelection

import app.badge2.UserBadgeManager

import map.region.RegionData

@Composable
fun LevelAreaViewStatic(levelAreaInfo: LevelAreaInfo) {
    Row(
        Modifier.padding(start = 14.dp, top = 28.dp).fillMaxWidth().height(90.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // The fixed 72dp width keeps the area column at the same horizontal position whatever the
        // number of level digits.
        Column(Modifier.padding(start = 14.dp).width(72.dp), verticalArrangement = Arrangement.Top) {
            TextLabel(stringResource(R.string.level))
            Text(
                levelAreaInfo.level.toString(),
                Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineLarge
            )
        }
        Column(verticalArrangement = Arrangement.Top) {
            TextLabel(stringResource(R.string.revealed_area))
            AreaInfoView.Content(levelAreaInfo.area, abbreviate = false)
            Row(horizontalArrangement = Arrangement.Start) {
                // The percentage is printed with twelve decimals in the default locale, so 25.0
                // shows as 25.000000000000, and some locales use a comma as the separator.
                TextContent(String.format("%.12f", levelAreaInfo.percentage))
                Text(
                    "%",
                    Modifier.padding(start = 2.dp, top = 2.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }
}

@Composable
fun PassportInfoLevelView(zoneSelection: ZoneSelection, regionInfo: RegionInfo?) {
    val viewModel: UserInfoViewModel = viewModel()
    // All three totals are collected on every composition so the panel recomposes when they
    // change, even though they are used only on the final fallback.
    val level by viewModel.level.collectAsState()
    val area by viewModel.area.collectAsState()
    val percentage by viewModel.percentage.collectAsState()
    val badgeState = UserBadgeManager.badgeState
    // The most specific region wins: province, then country, then continent, then the selected zone
    val provinceInfo = regionInfo?.province
    val levelArea = if (provinceInfo != null) {
        // A province with no entry in the badge map gives a null pair, which createLevelArea turns
        // into level 0 and area 0.
        createLevelArea(badgeState.provinces[provinceInfo.code], provinceInfo.area)
    } else {
        val countryInfo = regionInfo?.country
        if (countryInfo != null) {
            // Countries are keyed by code2, while provinces and continents use code.
            createLevelArea(badgeState.countries[countryInfo.code2], countryInfo.area)
        } else {
            val continentInfo = regionInfo?.continent
            if (continentInfo != null) {
                createLevelArea(badgeState.continents[continentInfo.code], continentInfo.area)
            } else {
                val countryInfo2 =
                    if (zoneSelection == ZoneSelection.CHINA) RegionInfoProvider.getChinaRegion().country else null
                if (countryInfo2 != null) {
                    createLevelArea(badgeState.countries[countryInfo2.code2], countryInfo2.area)
                } else {
                    // The zone's ordinal indexes RegionData.countryCodes directly, so the
                    // ZoneSelection entry order must line up with that array. The first two
                    // ordinals never map to a continent.
                    val continentInfo2 = if (zoneSelection.ordinal >= 2) {
                        RegionInfoProvider.getContinentByCode(RegionData.countryCodes[zoneSelection.ordinal])
                    } else {
                        null
                    }
                    if (continentInfo2 != null) {
                        createLevelArea(badgeState.continents[continentInfo2.code], continentInfo2.area)
                    } else {
                        null
                    }
                }
            }
        }
    }
    // Without a matching region, show the user's overall totals
    val levelArea2 = levelArea ?: LevelAreaInfo(area, percentage, level)
    LevelAreaViewStatic(levelArea2)
}

@Composable
fun TextLabel(text: String) {
    Text(
        text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelSmall
    )
}

@Composable
fun TextContent(text: String) {
    Text(
        text,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleMedium
    )
}

// pair holds the revealed area and the level for a region; the percentage is relative to totalArea
fun createLevelArea(pair: Pair<Double, Int>?, totalArea: Double): LevelAreaInfo {
    val area = pair?.first ?: 0.0
    val level = pair?.second ?: 0
    // The result is a percentage of totalArea. For example, a pair of 50.0 and 3 with totalArea
    // 200.0 gives area 50.0, percentage 25.0 and level 3. Because this is Double division, a
    // totalArea of 0 yields Infinity, or NaN when area is also 0.
    return LevelAreaInfo(area, (area * 100) / totalArea, level)
}
