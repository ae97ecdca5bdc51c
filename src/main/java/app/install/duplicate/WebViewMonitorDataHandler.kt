package app.install.duplicate

import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Basic authentication for the WebDAV account ([primary] user, [secondary] password). Answers a
 * 401 once; when the request already carried credentials it gives up, so a wrong password ends in
 * the 401 answer instead of a retry loop.
 */
class WebViewMonitorDataHandler(private val primary: String, private val secondary: String) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.request.header("Authorization") != null) return null
        return response.request.newBuilder()
            .header("Authorization", Credentials.basic(primary, secondary, Charsets.UTF_8))
            .build()
    }
}
