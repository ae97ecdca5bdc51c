/*
 * Supplies the WebViewClient for the shared web screen. Its one override passes every SSL error
 * straight to the base class handling.
 */
package app.ui.compose

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

class IgnoreSslErrorClient : WebViewClient() {

    // SSL 证书错误交由系统默认处理
    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
        super.onReceivedSslError(view, handler, error) // 默认取消加载
    }

}
