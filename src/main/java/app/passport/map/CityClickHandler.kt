/*
 * A no-argument click callback that acts only while WORLD is selected: it finds the region whose
 * country code2 equals codes[index], switches the view model to that country's continent zone,
 * then selects the region.
 */
package app.passport.map

import zone.ZoneSelection
import com.dalvoro.voyagerevealedandroid.business.passport.viewmodel.PassportViewModel
import com.dalvoro.voyagerevealedandroid.region.RegionInfoProvider
import map.region.RegionData

class CityClickHandler(
    private val target: ZoneSelection,
    private val codes: List<String>,
    private val index: Int,
    private val vm: PassportViewModel,
) : () -> Unit {

    override fun invoke() {
        if (target != ZoneSelection.WORLD) return
        val code = codes[index]
        val countryInfo = RegionInfoProvider.getAllCountryRegions()
            .firstOrNull { it.country?.code2 == code } ?: return
        // The continent code's position in RegionData.countryCodes is used as the ZoneSelection
        // index, and a code not in the list gives -1, so the click does nothing.
        val ordinal = RegionData.countryCodes
            .indexOf(countryInfo.continent?.code ?: "")
        if (ordinal < 0) return
        val zoneSelection = ZoneSelection.byIndex[ordinal]
        vm.updateZoneSelection(zoneSelection)
        vm.updateRegionSelection(countryInfo)
    }
}
