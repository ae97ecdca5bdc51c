package app.gps

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

import app.settings.screen.FogRange
import app.settings.screen.guideBannerItemView

import kotlin.jvm.functions.Function4

/**
 * Page content for a pager. [kind] 0 forwards the page to the composable
 * lambda stored in [content]; any other value shows the guide banner item
 * at the page index of the list stored in [content].
 */
internal class BannerItemContent(
    private val content: Any,
    private val kind: Int,
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int,
    ) {
        // The content must match the kind: a composable lambda for 0, a FogRange list otherwise. A
        // mismatch throws ClassCastException, and a page past the list's end throws
        // IndexOutOfBoundsException.
        when (kind) {
            0 ->
                // Pass on the change bits of the page argument.
                (content as ComposableLambda)
                    .invoke(scope, page, composer, changed and 0x70 or 8)

            else ->
                guideBannerItemView(
                    (content as List<FogRange>)[page],
                    composer,
                    0,
                )
        }
    }
}
