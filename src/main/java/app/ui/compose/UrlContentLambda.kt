package app.ui.compose

import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
import range.Range
import xml2.resolveRange

/**
 * The value must match the type, or the cast throws: 0 and 2 load a WebView, 1 resolves a Range,
 * others add a list item.
 */
private class UrlContentLambda(private val url: String, private val type: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when(type){
            0 -> (value as WebView).loadUrl(url)
            1 -> url.resolveRange(value as Range)
            2 -> (value as WebView).loadUrl(url)
            else -> (value as LazyListScope).item { ContentSlot(url, 3) }
        }
    }
}
