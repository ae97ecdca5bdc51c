/*
 * Adapts Retrofit calls so that a service method declared as returning ApiResult<T> is read from
 * the wire as the configured wrapper around T. get checks the return type Retrofit hands it,
 * Call<ApiResult<T>>, and builds that wire type, while adapt wraps the real call in ApiResultCall.
 * ApiResultCall forwards its control methods to the delegate and turns each outcome into a
 * successful Response that holds either ApiSuccess or ApiFailure.
 */
package api

import com.dalvoro.voyagerevealedandroid.http.model.TencentMapCommonResponse
import com.dalvoro.voyagerevealedandroid.http.model.VrCommonResponse
import com.google.gson.reflect.TypeToken
import okhttp3.Request
import okio.Timeout
import result.ApiFailure
import result.ApiResult
import result.ApiSuccess
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets a service method return [ApiResult]<T>: the body is read as [wrapper]<T> (VrCommonResponse
 * or TencentMapCommonResponse) and its payload handed out as [ApiSuccess]; a failed call, an HTTP
 * error status, an unreadable body or a map answer with a non-zero status become [ApiFailure].
 */
class ApiResultCallAdapterFactory(private val wrapper: Class<*>) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Anything other than a parameterized Call, or a Call of something other than a
        // parameterized ApiResult, returns null so Retrofit moves on to its other adapter
        // factories.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != ApiResult::class.java || resultType !is ParameterizedType) return null
        // For wrapper VrCommonResponse and ApiResult<AccountOrderStatus>, the converter is asked
        // for VrCommonResponse<AccountOrderStatus>.
        val wireType = TypeToken.getParameterized(wrapper, getParameterUpperBound(0, resultType)).type
        return object : CallAdapter<Any?, Call<ApiResult<Any?>>> {
            override fun responseType(): Type = wireType
            override fun adapt(call: Call<Any?>): Call<ApiResult<Any?>> = ApiResultCall(call)
        }
    }

    private class ApiResultCall(private val delegate: Call<Any?>) : Call<ApiResult<Any?>> {

        override fun enqueue(callback: Callback<ApiResult<Any?>>) {
            delegate.enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    callback.onResponse(this@ApiResultCall, Response.success(toResult(response)))
                }

                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    // A network failure also arrives as a successful Response, so the caller reads
                    // it from the ApiResult instead of catching an exception.
                    callback.onResponse(this@ApiResultCall, Response.success(ApiFailure(t)))
                }
            })
        }

        override fun execute(): Response<ApiResult<Any?>> = Response.success(toResult(delegate.execute()))

        private fun toResult(response: Response<Any?>): ApiResult<Any?> {
            if (!response.isSuccessful) return ApiFailure(HttpException(response))
            // A null body, or one of any other type, passes through unchanged as ApiSuccess; a VR
            // response keeps the whole body next to its data.
            return when (val body = response.body()) {
                is VrCommonResponse<*> -> ApiSuccess(body.data, body)
                is TencentMapCommonResponse<*> ->
                    if (body.status != 0) ApiFailure(message = body.message) else ApiSuccess(body.result)
                else -> ApiSuccess(body)
            }
        }

        /**
         * The copy wraps a clone of the delegate, so it is adapted the same way.
         */
        override fun clone(): Call<ApiResult<Any?>> = ApiResultCall(delegate.clone())
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
