package app.ui.compose

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/** Re-invokes a round card with its captured arguments; [kind] 0 is the plain card, others the padded one. */
class ForwardingContent(
    val modifier: Modifier,
    val value: Long,
    val content: ComposableLambda,
    val changedFlags: Int,
    val defaultFlags: Int,
    val kind: Int
) : Lambda<Any>(2), Function2<Any, Any, Any> {

    /**
     * p1 and p2 are ignored. The card is rebuilt only from the captured modifier, value and
     * content.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        when (kind) {
            0 -> RoundCard(modifier, Color(value.toULong()), content)
            else -> RoundCardWithPadding(modifier, Color(value.toULong()), content)
        }
        return Unit
    }
}
