package client

import java.io.IOException
import java.io.InputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * WebDAV over OkHttp. The account goes in as the authenticator of [httpClient]
 * (see CloudBackup.startTestConnection).
 */
class WebDavClient {
    lateinit var httpClient: OkHttpClient

    @Throws(IOException::class)
    fun <T> execute(request: Request, handler: ResponseHandler<T>): T =
        httpClient.newCall(request).execute().use { handler.handleResponse(it) }

    /**
     * MKCOL. A folder that already exists (405) counts as made, so a backup path can be ensured
     * level by level on every run.
     */
    @Throws(IOException::class)
    fun createDirectory(url: String) {
        execute(Request.Builder().url(url).method("MKCOL", null).build()) { response ->
            if (response.code != 405) validateResponse(response)
        }
    }

    @Throws(IOException::class)
    fun put(url: String, data: ByteArray) {
        val body = data.toRequestBody("application/octet-stream".toMediaType())
        execute(Request.Builder().url(url).put(body).build()) { validateResponse(it) }
    }

    /** GET; the caller reads and closes the stream. */
    @Throws(IOException::class)
    fun get(url: String): InputStream {
        val response = httpClient.newCall(Request.Builder().url(url).build()).execute()
        try {
            validateResponse(response)
        } catch (e: IOException) {
            response.close()
            throw e
        }
        return response.body!!.byteStream()
    }
}
