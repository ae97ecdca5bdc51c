/*
 * Opens a full-screen web page under a top bar. navigateToCommonWebview packs the title and URL
 * under the keys that CommonWebviewNavLambda reads back. createWebView builds the view once, and
 * the update lambda loads the URL into it.
 */
package app.ui.compose

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import app.nav.MembershipLinkType
import com.dalvoro.voyagerevealedandroid.manager.ResourceHelper
import io.PreferenceDelegate

@Composable
fun CommonWebviewScreen(title: String, pageUrl: String) = Column(
    modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top
) {
    CommonTopAppBar(title, null)

    // Keying remember on pageUrl keeps the same update lambda across recompositions, so a new
    // loadUrl call comes only when the URL changes.
    AndroidView(factory = ::createWebView, update = remember(pageUrl) { { webView: WebView -> webView.loadUrl(pageUrl) } })
}

/**
 * Factory for AndroidView; the match-parent layout params let the page fill the space left under
 * the top bar.
 */
fun createWebView(context: Context): WebView = WebView(context).apply {
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    )

    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    settings.mixedContentMode =
        WebSettings.MIXED_CONTENT_ALWAYS_ALLOW // 允许 http/https 混合内容
    // SSL errors are routed through IgnoreSslErrorClient.
    webViewClient = IgnoreSslErrorClient()

}

fun NavController.navigateToCommonWebview(titleId: Int, pageUrl: MembershipLinkType) {
    // The title is resolved from a string resource id before navigation, so the destination
    // receives plain text.
    val title = ResourceHelper.getString2(titleId)
    val json = pageUrl.toUrl()
    // The "title" and "pageUrl" keys must stay in step with the names read in
    // CommonWebviewNavLambda.
    PreferenceDelegate("common_webview").run {
        put("title", title)
        put("pageUrl", json, true)
        navigate(build())
    }

}
