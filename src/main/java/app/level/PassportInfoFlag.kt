/*
 * Renders the region badge for a passport view. PassportInfoFlagView picks, from an optional
 * RegionInfo, either a large province name or a country flag image, placed at the top end of a
 * full-width box. CountryFlag resolves a drawable by name from the country's code2, and
 * ProvinceName chooses abbreviated or short English text.
 */
package app.level

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import backup.BackupExporter
import com.dalvoro.voyagerevealedandroid.region.CountryInfo
import com.dalvoro.voyagerevealedandroid.region.ProvinceInfo
import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import ui.theme.aliDaoliFontFamily

/**
 * Flag component
 *
 */
@Composable
fun CountryFlag(
    info: CountryInfo
) {
    val context = LocalContext.current
    // The resource name is built from code2; a null code2 leaves just the prefix, and resolving it
    // to an id is left to BackupExporter.getDrawableId.
    Image(
        painter = painterResource(
            id = BackupExporter.getDrawableId(context, "flag_4_3_${info.code2 ?: ""}")
        ),
        contentDescription = info.name,
        modifier = Modifier
            .shadow(4.dp)
            .width(100.dp)
            .height(75.dp)
    )
}

@Composable
fun PassportInfoFlagView(
    regionInfo: RegionInfo?,
    isPortrait: Boolean
) {
    // A null regionInfo renders nothing at all.
    regionInfo?.let {
        Box(
            modifier = Modifier
                .padding(end = 14.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopEnd
        ) {
            // Province takes precedence over country; when both are null, the box stays empty.
            if (regionInfo.province != null) {
                ProvinceName(regionInfo.province, isPortrait)
            } else if (regionInfo.country != null) {
                CountryFlag(regionInfo.country)
            }
        }
    }
}

@Composable
fun ProvinceName(
    info: ProvinceInfo,
    showAbbreviation: Boolean
) {
    // Callers pass isPortrait here, so portrait shows the abbreviation and landscape shows the
    // short English name.
    val name = if (showAbbreviation) info.nameAbbreviation else info.nameShortEnglish
    Text(
        text = name,
        modifier = Modifier
            .padding(end = 14.dp),
        color = MaterialTheme.colorScheme.primary.copy(alpha = 0.6f),
        fontSize = 72.sp,
        fontFamily = aliDaoliFontFamily,
        style = MaterialTheme.typography.displayLarge
    )
}
