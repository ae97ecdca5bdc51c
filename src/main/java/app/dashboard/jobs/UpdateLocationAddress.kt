/*
 * Sets the view model's address text for the map center. If the region resolver finds a region
 * whose country is not CHINA_COUNTRY_CODE, the address is the country name. If that country
 * matches, or no region resolves, the converted coordinates are reverse-geocoded and the address
 * becomes a city or province name. A failed request shows a toast and leaves the address as it
 * was.
 */
package app.dashboard.jobs

import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.ScreenshotViewModel
import com.dalvoro.voyagerevealedandroid.http.model.TencentLocationAddress
import com.dalvoro.voyagerevealedandroid.region.CHINA_COUNTRY_CODE
import com.dalvoro.voyagerevealedandroid.region.GeoLocationResolver
import com.dalvoro.voyagerevealedandroid.region.RegionInfoProvider
import location.wgs84ToGcj02
import map.MapState
import net.RequestHelper
import result.ApiFailure
import result.ApiSuccess
import app.utils.ToastHelper

internal class UpdateLocationAddress(
    private val locationSource: MapState,
    private val useLocalName: Boolean,
    private val viewModel: ScreenshotViewModel,
) {
    suspend fun run() {
        val point = locationSource.center2
        val regionId = GeoLocationResolver.requestRegionState(point[0], point[1])
        if (regionId != null) {
            val info = RegionInfoProvider.decodeRegion(regionId.toInt())
            // A null country also fails this check, so the address ends up empty.
            if (info.country?.code2 != CHINA_COUNTRY_CODE) {
                // useLocalName picks between the country's local name and its English name.
                val countryName = if (useLocalName) {
                    info.country?.name
                } else {
                    info.country?.nameEnglish
                }
                viewModel.address.value = countryName ?: ""
                return
            }
        }

        // A zoom above 9.0 picks the city, and a zoom of exactly 9.0 or less picks the province.
        val useCityLevel = locationSource.cameraParams2.zoom > 9.0
        // The point is converted from WGS-84 to GCJ-02 and joined with a comma for the request.
        val requestAddr = point.wgs84ToGcj02().joinToString(",")
        when (val addrRes = RequestHelper.simpleRequest { ReverseGeocodeTask(requestAddr).run() }) {
            is ApiSuccess<*> -> {
                (addrRes.data as TencentLocationAddress?)?.addressComponent?.apply {
                    val rawName = if (useCityLevel) city.orEmpty() else province.orEmpty()
                    // A trailing 市 is stripped, then a trailing 省.
                    viewModel.address.value = rawName.removeSuffix("市").removeSuffix("省")
                }
            }
            is ApiFailure<*> -> {
                ToastHelper.show(R.string.start_location_failed_tip)
            }
        }
    }
}
