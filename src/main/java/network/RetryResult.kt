package network

import net.RequestHelper
import result.ApiFailure
import result.ApiResult

/**
 * Runs [block] up to [times] times while it fails, waiting [delayMillis] before each new try, and
 * returns the last result.
 */
suspend fun <T> retryResult(delayMillis: Long, times: Int = 3, block: suspend () -> ApiResult<T>): ApiResult<T> {
    var result = RequestHelper.request(0L, block)
    var tries = 1
    while (result is ApiFailure<*> && tries < times) {
        result = RequestHelper.request(delayMillis, block)
        tries++
    }
    return result
}
