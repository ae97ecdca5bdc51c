package app.gps

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import kotlin.jvm.functions.Function2

/**
 * Recomposition entry that calls a level info view again with the captured
 * arguments. [kind] 0 selects the area view, any other value the percentage view.
 */
internal class ForwardingComposableB(
    private val valueFactor: Double,
    private val flags: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            // As with the popups, bit 0 forces recomposition and the incoming changed value is
            // ignored in favour of the captured flags.
            0 -> LevelInfoView.areaView(valueFactor, composer, updateChangedFlags(flags or 1))
            else ->
                LevelInfoView.percentageView(
                    valueFactor,
                    composer,
                    updateChangedFlags(flags or 1),
                )
        }
    }
}
