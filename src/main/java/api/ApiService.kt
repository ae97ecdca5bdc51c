package api

import com.dalvoro.voyagerevealedandroid.http.model.AccountOrderStatus
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app backend's membership service (new server). Requests carrying a unionId are signed by
 * [SignInterceptor]; answers come as VrCommonResponse, unwrapped into [ApiResult].
 */
interface ApiService {
    @GET("v2/membership")
    suspend fun fetchMembership(@Query("unionId") unionId: String): ApiResult<AccountOrderStatus>

    @POST("v2/membership")
    suspend fun postMembership(@Body status: AccountOrderStatus): ApiResult<Any>

    @POST("v2/order/status")
    suspend fun fetchOrderStatus(@Body status: AccountOrderStatus): ApiResult<AccountOrderStatus>

    @GET("v2/redemption")
    suspend fun checkRedemption(@Query("code") code: String): ApiResult<AccountOrderStatus>

    @POST("v2/redemption/used")
    suspend fun markRedemptionUsed(@Body status: AccountOrderStatus): ApiResult<Any>
}
