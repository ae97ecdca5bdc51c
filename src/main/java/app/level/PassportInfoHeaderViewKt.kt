/*
 * Builds a region header whose title and subtitle come from the province if present, else the
 * country, else generic passport strings. Area unit and number format are observed from
 * preferences, so the header recomposes when either setting changes.
 */
package app.level

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.prefs.UserSettingsPreferences
import app.settings.screen.areaUnitItemDataList
import app.ui.compose.CommonHeaderView
import app.utils.Utils
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import app.util4.formatRoundedNumber as formatNumber

@Composable
fun PassportInfoHeaderView(info: RegionInfo?, isChinese: Boolean) {
    // Both states hold 0 until their LiveData emits, so the first composition uses the first unit
    // and format.
    val areaUnitState = UserSettingsPreferences.areaUnit2.observeAsState(0)
    val numberFormatState = UserSettingsPreferences.numberFormat2.observeAsState(0)

    // Chinese mode shows the native name, and for countries appends the English name after a
    // middle dot.
    val title: String = info?.province?.let { if (isChinese) it.name else it.nameEnglishAbbreviation }
        ?: info?.country?.let { if (isChinese) "${it.name} · ${it.nameEnglish}" else it.nameEnglishFull }
        ?: stringResource(id = R.string.voyage_passport)

    val areaUnit = areaUnitState.value
    val numberFormat = numberFormatState.value
    // The preference value is used as an index into the unit label list.
    val areaUnitText = " ${areaUnitItemDataList()[areaUnit!!]}"
    // Area is scaled to the chosen unit, then formatted with 0 decimals.
    val description: String =
        info?.province?.let { "${formatNumber(Utils.scaleValue(it.area, areaUnit!!), 0, numberFormat!!)}${areaUnitText}" }
            ?: info?.country?.let { "${formatNumber(Utils.scaleValue(it.area, areaUnit!!), 0, numberFormat!!)}${areaUnitText}" }
            ?: stringResource(id = R.string.voyage_passport_desc)

    CommonHeaderView(headerText = title, modifier = Modifier.padding(start = 14.dp), subtitle = description)
}
