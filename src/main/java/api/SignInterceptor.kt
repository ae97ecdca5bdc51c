/*
 * Adds x-timestamp and x-sign headers to outgoing OkHttp requests that carry a non-empty unionId,
 * using md5Sign. For GET, intercept looks up unionId in the query string. For other methods, it
 * reads the body as text, parses it as JSON, and sends a copy of that text on. Requests without an
 * id go on without the headers.
 */
package api

import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import java.security.MessageDigest

/**
 * Interceptor that signs requests carrying a `unionId` with an MD5 signature:
 *   sign = md5(unionId + timestamp + secret)
 *
 * GET requests take the `unionId` from the query parameters, other requests
 * take it from the JSON body. Signed requests get the headers:
 *   x-timestamp: Unix timestamp in seconds
 *   x-sign:      md5(unionId + timestamp + secret)
 *
 * If the body cannot be read, it is replaced by an empty JSON body.
 */
class SignInterceptor(
    private val gson: Gson
) : Interceptor {

    companion object {
        private const val SECRET = "YOUR_SIGN_SECRET"

        /**
         * The hash covers the UTF-8 bytes of unionId, then the decimal timestamp, then the secret,
         * in that order. For example, unionId "u1" with timestamp 42 hashes "u142" followed by the
         * secret.
         */
        fun md5Sign(timestamp: Long, unionId: String): String {
            val input = unionId + timestamp + SECRET
            val digest = MessageDigest.getInstance("MD5")
            val bytes = digest.digest(input.toByteArray(Charsets.UTF_8))
            return buildString {
                append("")
                bytes.forEachIndexed { i, b ->
                    if (i > 0) append("")
                    // Each digest byte becomes two lowercase hex digits (byte -1 becomes "ff"), so
                    // the 16-byte MD5 gives 32 characters.
                    append("%02x".format(b))
                }
                append("")
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        if (request.method == "GET") {
            // Query names and values alternate in this list
            var unionId: String? = null
            // The result is a flat list of names and values: [name0, value0, name1, value1, …]. A
            // parameter written with no "=" has a null value.
            val namesAndValues = (0 until request.url.querySize).flatMap { listOf(request.url.queryParameterName(it), request.url.queryParameterValue(it)) }
            if (namesAndValues != null) {
                for (i in 0 until namesAndValues.size step 2) {
                    if ("unionId" == namesAndValues[i]) {
                        // Only the first unionId parameter is used.
                        unionId = namesAndValues[i + 1] as String?
                        break
                    }
                }
            }
            if (unionId.isNullOrEmpty()) return chain.proceed(request)

            // The timestamp is in whole seconds, and the same value goes into both the header and
            // the hash.
            val timestamp = System.currentTimeMillis() / 1000

            val sign = md5Sign(timestamp, unionId)

            val signed = request.newBuilder()
            signed.addHeader("x-timestamp", timestamp.toString())
            signed.addHeader("x-sign", sign)
            return chain.proceed(signed.build())
        }

        // A request with no body is passed on unchanged.
        val requestBody = request.body ?: return chain.proceed(request)
        val parsed = try {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            val bodyString = buffer.readUtf8()
            val mediaType = requestBody.contentType()
                ?: "application/json; charset=utf-8".toMediaTypeOrNull()!!
            // If the body is not a JSON object, uid becomes null and the body is still sent,
            // unsigned.
            val uid = try {
                val json = gson.fromJson(bodyString, Map::class.java)!!
                json["unionId"] as? String
            } catch (e: Exception) {
                null
            }
            Triple(uid, bodyString, mediaType)
        } catch (e: Exception) {
            null
        }

        // This happens only when reading the body fails. The request then goes on with an empty
        // JSON body.
        if (parsed == null) {
            val emptyBody = request.newBuilder()
            emptyBody.method(request.method, ByteArray(0).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()!!))
            return chain.proceed(emptyBody.build())
        }

        val (unionId, bodyString, mediaType) = parsed
        val timestamp = System.currentTimeMillis() / 1000

        val signed = request.newBuilder()
        // The body is rebuilt from the text that was read, keeping its media type.
        signed.method(request.method, bodyString.toRequestBody(mediaType))
        if (!unionId.isNullOrEmpty()) {
            signed.addHeader("x-timestamp", timestamp.toString())
            signed.addHeader("x-sign", md5Sign(timestamp, unionId))
        }
        return chain.proceed(signed.build())
    }
}
