package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import app.membership.view.ContextMapper

// Variants 0 and 1 are dialog button labels, 2 is a badge label, anything else hosts a view for the text.
class ContentSlot(text: String, variantIdx: Int) {
    private val text: String
    private val variantIdx: Int
    @Composable
    operator fun invoke() {
        // Only 0, 1 and 2 render plain Text. Every other index, negative ones included, goes to
        // the view-hosting branch.
        when (variantIdx) {
            0 -> Text(text = text)
            1 -> Text(text)
            2 -> Text(text)
            else -> AndroidView(
                factory = ContextMapper,
                update = { webView -> UrlContentLambda(text, 2)(webView) }
            )
        }
    }

    init {
        this.text = text
        this.variantIdx = variantIdx
    }
}
