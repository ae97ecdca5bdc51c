package callbacks

import client.ResponseHandler
import client.validateResponse
import okhttp3.Response

/** For requests whose answer carries nothing: fails on a non-2xx status, else returns. */
class ErrorCallback : ResponseHandler<Unit> {
    override fun handleResponse(response: Response) = validateResponse(response)
}
