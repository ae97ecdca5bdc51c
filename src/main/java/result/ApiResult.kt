package result

import com.dalvoro.voyagerevealedandroid.http.model.VrCommonResponse

/**
 * Outcome of one backend call, as the api interfaces return it: [ApiSuccess] with the payload taken
 * out of the server's wrapper, or [ApiFailure] when the call could not be made or answered.
 */
sealed class ApiResult<out T>

/**
 * The server answered. [data] is the payload; [response] is the app
 * backend's wrapper with its errorCode and server time, null for other services.
 */
class ApiSuccess<out T>(
    val data: T?,
    val response: VrCommonResponse<*>? = null,
) : ApiResult<T>()

/** No usable answer: [exception] is what failed (network, HTTP status, JSON), [message] its text. */
class ApiFailure<out T>(
    val exception: Throwable? = null,
    val message: String? = exception?.message ?: exception?.toString(),
) : ApiResult<T>() {
    val error: String? get() = message
}
