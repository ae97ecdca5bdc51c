package api

import com.dalvoro.voyagerevealedandroid.http.model.TencentDirection
import com.dalvoro.voyagerevealedandroid.http.model.TencentLocationAddress
import result.ApiResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's map web service: routes and reverse geocoding, answered as
 * TencentMapCommonResponse and unwrapped into [ApiResult]. Points are GCJ-02 "lat,lng" strings.
 */
interface CartApi {
    /** [waypoints]: the points between, joined by ";" (empty for none). */
    @GET("v1/map/direction/{mode}")
    suspend fun requestDirection(
        @Path("mode") mode: String,
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("waypoints") waypoints: String,
    ): ApiResult<TencentDirection>

    @GET("v1/map/geocoder")
    suspend fun fetchAddress(@Query("location") location: String): ApiResult<TencentLocationAddress>
}
