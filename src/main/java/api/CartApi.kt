package api

import com.dalvoro.voyagerevealedandroid.http.model.TencentDirection
import com.dalvoro.voyagerevealedandroid.http.model.TencentLocationAddress
import result.ApiResult

/** The backend's map web service (routes and reverse geocoding), served through ServiceProvider.cartApi. */
interface CartApi {
    /** A route by [mode] from [from] to [to] through [waypoints]; points are GCJ-02 "lat,lng", waypoints joined by ";". */
    suspend fun requestDirection(mode: String, from: String, to: String, waypoints: String): ApiResult<TencentDirection>

    /** The address at [location], a GCJ-02 "lat,lng". */
    suspend fun fetchAddress(location: String): ApiResult<TencentLocationAddress>
}
