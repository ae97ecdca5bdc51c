package app.ui.compose

import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope

/**
 * The value must match the type, or the cast throws: 0 and 2 load a WebView, others add a list item.
 */
class UrlContentLambda(private val url: String, private val type: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when(type){
            0 -> (value as WebView).loadUrl(url)
            2 -> (value as WebView).loadUrl(url)
            else -> (value as LazyListScope).item { ContentSlot(url, 3)() }
        }
    }
}
