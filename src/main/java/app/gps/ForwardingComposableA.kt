package app.gps

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import kotlin.jvm.functions.Function2

/**
 * Recomposition entry that calls a level info popup again with the captured
 * arguments. [kind] 0 selects the area popup, any other value the percentage popup.
 */
internal class ForwardingComposableA(
    private val valueFactor: Double,
    private val unitAsPercentage: Function0<Boolean>,
    private val flags: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            // Bit 0 of the flags forces the restarted call to recompose. The incoming changed
            // value is ignored and the flags captured at the first call are reused.
            0 -> LevelInfoView.areaPopupView(valueFactor, unitAsPercentage, composer, updateChangedFlags(flags or 1))
            else ->
                LevelInfoView.percentagePopupView(
                    valueFactor,
                    unitAsPercentage,
                    composer,
                    updateChangedFlags(flags or 1),
                )
        }
    }
}
