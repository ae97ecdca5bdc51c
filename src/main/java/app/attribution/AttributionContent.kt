/*
 * Captures every argument of a single AttributionScope.Attribution call, so invoking the object
 * from composition replays that call unchanged on owner. The two function slots are
 * star-projected, so any lambda of five or six parameters can be stored.
 */
package app.attribution

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function5
import kotlin.jvm.functions.Function6

class AttributionContent(
    val owner: AttributionScope,
    val modifier: Modifier,
    val kind: PaddingValues,
    val ref: Alignment,
    val kind2: Long,
    val `object`: Function5<*, *, *, *, *, *>,
    val f: Function6<*, *, *, *, *, *, *>
) {
    @Composable
    operator fun invoke() {
        owner.Attribution(
            modifier, kind, ref, kind2, `object`,
            f
        )
    }
}
