/*
 * Implements three callbacks behind one Function1, chosen by variant. Variant 0 handles a tap on
 * an attribution entry. Variant 1 applies alpha, scale and transform origin from states to a
 * graphics layer. Any other variant registers an AttributionTelemetryHandler with the owner and
 * returns a DisposableResult. The four-argument constructor always sets variant 2 with a Context
 * as extra, while the five-argument one takes the variant from the caller and a State as extra.
 */
package app.attribution

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.lifecycle.e0_2
import attribution.Attribution
import app.settings.screen.AttributionTelemetryHandler

@Suppress("UNCHECKED_CAST")
class AttributionClickLambda : Function1<Any?, Any?> {
    @JvmField
    val variant: Int
    @JvmField
    val owner: Any?
    @JvmField
    val extra: Any?
    @JvmField
    val firstState: State<*>
    @JvmField
    val secondState: State<*>

    constructor(lifecycle: e0_2, context: Context, hideDialog: MutableState<*>, showOriginDialog: MutableState<*>) {
        this.variant = 2
        this.owner = lifecycle
        this.extra = context
        this.firstState = hideDialog
        this.secondState = showOriginDialog
    }

    override fun invoke(p1: Any?): Any? {
        when (this.variant) {
            0 -> {
                val attribution = p1 as Attribution
                (this.firstState as MutableState<Boolean>).value = false
                val url = attribution.url
                // The telemetry URL opens the second dialog instead of a link. The first dialog
                // has already been closed above.
                if (url == "https://www.mapbox.com/telemetry/") {
                    (this.secondState as MutableState<Boolean>).value = true
                } else {
                    // Feedback links are replaced by the URL held in the extra state.
                    val launchUrl: String = if (url.contains("feedback", false)) {
                        (this.extra as MutableState<String>).value
                    } else {
                        url
                    }
                    // An empty result, such as an empty replacement URL held in the state, opens
                    // nothing.
                    if (launchUrl.length > 0) {
                        AttributionScope.openUrl(this.owner as AttributionScope, launchUrl)
                    }
                }
                return Unit
            }
            1 -> {
                val layer = p1 as GraphicsLayerScope
                layer.alpha = ((this.owner as State<*>).value as Number).toFloat()
                val scale = this.firstState
                layer.scaleX = (scale.value as Number).toFloat()
                // Both axes read the same state, so the scaling is always uniform.
                layer.scaleY = (scale.value as Number).toFloat()
                val originX = (this.secondState.value as Number).toFloat()
                val originY = ((this.extra as State<*>).value as Number).toFloat()
                // The origin's x comes from secondState and its y from extra.
                layer.transformOrigin = TransformOrigin(originX, originY)
                return Unit
            }
            else -> {
                val context = this.extra as Context
                val observer = AttributionTelemetryHandler(
                    context,
                    this.firstState as MutableState<Boolean>,
                    this.secondState as MutableState<Boolean>
                )
                val lifecycle = this.owner as e0_2
                lifecycle.a(observer)
                // Returns a DisposableResult holding the owner and the observer that was just
                // registered.
                return DisposableResult(2, lifecycle, observer)
            }
        }
    }

    constructor(owner: Any?, firstState: State<*>, secondState: State<*>, extra: State<*>, variant: Int) {
        this.variant = variant
        this.owner = owner
        this.firstState = firstState
        this.secondState = secondState
        this.extra = extra
    }
}
