/*
 * Two-argument function object that stores twelve values at construction and, when invoked, calls
 * textSwitchImpl again with exactly those values. This lets the same text switch be recomposed
 * later without its caller supplying the arguments again.
 */
package app.ui.compose

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.State
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/** Re-invokes the text switch with its captured arguments. */
class ForwardingCardContent(
    val boxScope: BoxScopeInstance,
    val selection: xg.j_2,
    val enabled: Boolean,
    val onClick: (Boolean) -> Unit,
    val state: State<Float>,
    val progress: Float,
    val colors: CardColors2,
    val shape: TrackItemStyle,
    val interactionSource: MutableInteractionSource,
    val indication: Indication?,
    val checked: Boolean,
    val config: DragAnimationLauncher,
    val changedFlags: Int,
    val changedFlags1: Int
) : Lambda<Any>(2), Function2<Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any): Any {
        // The arguments are passed in the same order as the constructor fields, so adding or
        // reordering fields means keeping this call in step with textSwitchImpl's parameter list.
        textSwitchImpl(
            boxScope,
            selection,
            enabled,
            onClick,
            state,
            progress,
            colors,
            shape,
            interactionSource,
            indication,
            checked,
            config
        )
        // Whatever textSwitchImpl returns is dropped, and Unit fills the Any return type that
        // Function2 requires.
        return Unit
    }
}
