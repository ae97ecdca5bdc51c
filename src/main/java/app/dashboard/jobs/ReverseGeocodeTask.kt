/*
 * Wraps one fetchAddress call on cartApi for the given coordinate string and returns its raw
 * result.
 */
package app.dashboard.jobs

import api.ServiceProvider
import result.ApiResult

internal class ReverseGeocodeTask(
    private val coordinates: String,
) {
    suspend fun run(): ApiResult<*> {
        return ServiceProvider.cartApi.fetchAddress(coordinates)
    }
}
