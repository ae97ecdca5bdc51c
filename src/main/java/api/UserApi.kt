/*
 * Both calls return the raw Retrofit Response, so the caller checks the HTTP status and body
 * itself instead of getting an ApiResult.
 */
package api

import com.dalvoro.voyagerevealedandroid.http.model.TencentOauthAccessResponse
import com.dalvoro.voyagerevealedandroid.http.model.WechatMakeOrderResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** WeChat sign-in and WeChat Pay orders, made through the app backend. */
interface UserApi {
    @GET("v1/wechat/oauth")
    suspend fun getTencentOauthAccess(@Query("code") code: String): Response<TencentOauthAccessResponse>

    /**
     * payType and openId are sent as query parameters of a POST that has no body.
     */
    @POST("v1/wechat/order")
    suspend fun makeWechatOrder(@Query("payType") payType: Int, @Query("openId") openId: String): Response<WechatMakeOrderResponse>
}
