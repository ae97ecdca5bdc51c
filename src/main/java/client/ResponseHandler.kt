package client

import java.io.IOException
import okhttp3.Response

/** Turns a WebDAV answer into a result; WebDavClient.execute closes the response afterwards. */
fun interface ResponseHandler<T> {
    @Throws(IOException::class)
    fun handleResponse(response: Response): T
}

/**
 * Throws for any answer outside 2xx. The message keeps the status code ("... (401 Unauthorized)"),
 * which the connection test reads.
 */
@Throws(IOException::class)
fun validateResponse(response: Response) {
    if (!response.isSuccessful) {
        throw IOException("Error contacting ${response.request.url} (${response.code} ${response.message})")
    }
}
