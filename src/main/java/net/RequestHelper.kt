package net

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import result.ApiFailure
import result.ApiResult

/** Runs one backend call so that whatever it throws comes back as an [ApiFailure]. */
object RequestHelper {

    /** Waits [delayMillis] (0: none), then runs [block]. */
    suspend fun <T> request(delayMillis: Long, block: suspend () -> ApiResult<T>): ApiResult<T> {
        if (delayMillis > 0) delay(delayMillis)
        return try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiFailure(e)
        }
    }

    suspend fun <T> simpleRequest(block: suspend () -> ApiResult<T>): ApiResult<T> = request(0L, block)
}
