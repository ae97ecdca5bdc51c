/*
 * Holds the passport screen's chosen zone, starting at ZoneSelection.WORLD, and its chosen region,
 * starting as null. Both are state flows that the update methods overwrite without comparison.
 */
package com.dalvoro.voyagerevealedandroid.business.passport.viewmodel

import androidx.lifecycle.ViewModel
import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import kotlinx.coroutines.flow.MutableStateFlow
import zone.ZoneSelection

class PassportViewModel : ViewModel() {

    val zoneSelection= MutableStateFlow<ZoneSelection>(ZoneSelection.WORLD)

    val regionSelection= MutableStateFlow<RegionInfo?>(null)

    fun updateRegionSelection(regionInfo: RegionInfo?){
        regionSelection.value= regionInfo
    }

    fun updateZoneSelection(zone: ZoneSelection){
        this.zoneSelection.value= zone
    }

}
