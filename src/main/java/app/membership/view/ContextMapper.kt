/*
 * Builds each WebView for the given Context through createWebView.
 */
package app.membership.view

import android.content.Context
import android.webkit.WebView
import app.ui.compose.createWebView

object ContextMapper : (Context) -> WebView {
  override fun invoke(context: Context): WebView = createWebView(context)
}
