/*
 * Draws one row of a lazy attribution list. It looks up the entry at the given index, builds an
 * upper-cased, coloured title and shows it as clickable text that reports the entry to onClick.
 * The Compose change mask is first widened with bits for scope and index, so the whole body can be
 * skipped when neither has changed.
 */
package app.attribution

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.ClickableTextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import attribution.Attribution
import java.util.Locale

class AttributionItemContent(
    @JvmField val attributions: List<Attribution>,
    @JvmField val attributionScope: AttributionScope,
    @JvmField val changed: Int,
    @JvmField val onClick: Function1<Attribution, Unit>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, mask: Int): Unit {
        var mask = mask
        if ((mask and 0x000E) == 0) {
            // Bits 2 and 16 mark scope and index as unchanged, and 4 and 32 mark them as changed.
            // They are set only when the caller left those slots empty.
            mask = mask or if (composer.changed(scope)) 4 else 2
        }
        if ((mask and 0x0070) == 0) {
            mask = mask or if (composer.changed(index)) 32 else 16
        }
        // 731 keeps the tracked bits, and 146 means every tracked slot reported unchanged. Only
        // then, and only if the composer is skipping, is the row skipped.
        if ((mask and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-632812321, mask, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)")
            }
            val item: Attribution = this.attributions.get(index)
            // Example: changed = 1024 gives 1024 shr 6 = 16, which masks to 16 and becomes 24 once
            // 8 is added.
            val finalMask: Int = this.changed shr 6 and 0x70 or 8
            composer.startReplaceableGroup(-506865988)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-506865988, finalMask, -1, "com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope.toAnnotatedString (MapAttributionScope.kt:330)")
            }
            val titleBuilder: AnnotatedString.Builder = AnnotatedString.Builder(0, 1, null)
            // The colour differs between entries with an empty url and entries that have one. The
            // text size is 13sp.
            val titleStyle: SpanStyle = SpanStyle(
                ColorResources_androidKt.colorResource(if (item.url.length == 0) 2131034202 else 2131034201, composer, 0),
                TextUnitKt.getSp(13),
                null,
                null,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                16380,
                null
            )
            val titleStyleIndex: Int = titleBuilder.pushStyle(titleStyle)
            // pop runs in finally so the builder's style stack stays balanced even if building the
            // text throws.
            try {
                // Locale.ROOT keeps upper-casing the same whatever the device language is.
                val titleText: String = item.title.uppercase(Locale.ROOT)
                titleBuilder.append(titleText)
            } finally {
                titleBuilder.pop(titleStyleIndex)
            }
            val annotatedTitle: AnnotatedString = titleBuilder.toAnnotatedString()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            composer.endReplaceableGroup()
            // Adds 24dp of horizontal and 4dp of vertical padding around the text.
            var modifier: Modifier = PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(24), Dp.constructor_impl(4))
            modifier = androidx.compose.foundation.lazy.a_2.d(scope, modifier, 0.0f, 1, null)
            modifier = SizeKt.`wrapContentHeight$default`(modifier, null, false, 3, null)
            // The click lambda captures this row's item, so each row reports its own entry.
            ClickableTextKt.ClickableText_4YKlhWE(annotatedTitle, modifier, null, false, 0, 0, null, { this.onClick.invoke(item) }, composer, 0, 124)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
