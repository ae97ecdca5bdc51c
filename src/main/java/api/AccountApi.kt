package api

import com.dalvoro.voyagerevealedandroid.http.model.AccountOrderStatus
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The old server's membership record, read as a fallback and kept in step. */
interface AccountApi {
    @GET("v1/account/membership")
    suspend fun fetchMembership(@Query("unionId") unionId: String): ApiResult<AccountOrderStatus>

    @POST("v1/account/membership")
    suspend fun postMembership(@Body status: AccountOrderStatus): ApiResult<Any>
}
