package api

import com.google.gson.Gson
import io.buffer.k_2
import uh.b1_2
import uh.c1_2
import uh.f1_2
import uh.n0_2
import uh.o0_2
import uh.z0_2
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
) : n0_2 {

    companion object {
        private const val SECRET = "YOUR_SIGN_SECRET"

        fun md5Sign(timestamp: Long, unionId: String): String {
            val input = unionId + timestamp + SECRET
            val digest = MessageDigest.getInstance("MD5")
            val bytes = digest.digest(input.toByteArray(Charsets.UTF_8))
            return buildString {
                append("")
                bytes.forEachIndexed { i, b ->
                    if (i > 0) append("")
                    append("%02x".format(b))
                }
                append("")
            }
        }
    }

    override fun a(chain: zh.h_2): f1_2 {
        val request = chain.e

        if (request.b == "GET") {
            // Query names and values alternate in this list
            var unionId: String? = null
            val namesAndValues = request.a.g
            if (namesAndValues != null) {
                for (i in 0 until namesAndValues.size step 2) {
                    if ("unionId" == namesAndValues[i]) {
                        unionId = namesAndValues[i + 1] as String?
                        break
                    }
                }
            }
            if (unionId.isNullOrEmpty()) return chain.b(request)

            val timestamp = System.currentTimeMillis() / 1000

            val sign = md5Sign(timestamp, unionId)

            val signed = request.a()
            signed.b("x-timestamp", timestamp.toString())
            signed.b("x-sign", sign)
            return chain.b(z0_2(signed))
        }

        val requestBody = request.d ?: return chain.b(request)
        val parsed = try {
            val buffer = k_2()
            requestBody.writeTo(buffer)
            val bodyString = buffer.A()
            val mediaType = requestBody.contentType()
                ?: o0_2.a("application/json; charset=utf-8")!!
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

        if (parsed == null) {
            val emptyBody = request.a()
            emptyBody.h(b1_2.c(c1_2.Companion, ByteArray(0), o0_2.a("application/json; charset=utf-8")!!, 0, 6))
            return chain.b(z0_2(emptyBody))
        }

        val (unionId, bodyString, mediaType) = parsed
        val timestamp = System.currentTimeMillis() / 1000

        val signed = request.a()
        signed.h(b1_2.a(bodyString, mediaType))
        if (!unionId.isNullOrEmpty()) {
            signed.b("x-timestamp", timestamp.toString())
            signed.b("x-sign", md5Sign(timestamp, unionId))
        }
        return chain.b(z0_2(signed))
    }
}
