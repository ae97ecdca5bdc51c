package app.membership.view

import android.content.Context
import app.ui.compose.createWebView

/**
 * This object holds no state, so every call builds a new WebView for the given context.
 */
object ContextMapper : (Context) -> Any? {
  override fun invoke(context: Context): Any? = createWebView(context)
}
