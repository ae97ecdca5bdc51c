package app.badge2

import com.dalvoro.voyagerevealedandroid.region.RegionInfo

/**
 * Adds newly revealed area (km²) to the pixel's continent, country and province and tells the
 * state's listeners; posted to the main thread for each revealed pixel.
 */
class RevealedRegionTask(private val area: Double, private val region: RegionInfo) : Runnable {
    override fun run() {
        val state = UserBadgeManager.state
        UserBadgeManager.accumulate(area, RegionCodeSelector.continentCode(region), state.continent)
        UserBadgeManager.accumulate(area, RegionCodeSelector.countryCode(region), state.country)
        UserBadgeManager.accumulate(area, RegionCodeSelector.provinceCode(region), state.province)
        UserBadgeManager.notifyListeners()
    }
}
