/*
 * Wraps one of two composable views as a two-argument function object. The kind fixed at
 * construction picks the view, and the stored count, flag, modifier and two actions are passed
 * straight through.
 */
package app.dashboard.view

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// kind 0 restarts the draw-trace buttons, any other kind the card content view
internal class ComposableSwitchLambda(
    private val kind: Int,
    private val count: Int,
    private val enabled: Boolean,
    private val modifier: Any,
    private val onFirstAction: Function0<Unit>,
    private val onSecondAction: Function0<Unit>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // For kind 0 the modifier and first action must be DrawTraceButtonLambda instances and
            // the second action a TraceEraserActionLambda, or the casts throw.
            0 -> buttonsView(
                count,
                enabled,
                modifier as DrawTraceButtonLambda,
                onFirstAction as DrawTraceButtonLambda,
                onSecondAction as TraceEraserActionLambda,
            )

            else -> CardContentOpView(
                count,
                enabled,
                modifier as Modifier,
                onFirstAction,
                onSecondAction
            )
        }
    }
}
