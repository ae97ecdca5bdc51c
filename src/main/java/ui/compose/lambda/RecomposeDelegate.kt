/*
 * Bundles a ComposableHost, a stored flag value and a selector into a function of Composer and
 * Int, so invoking it later runs one of the host's renderSection methods with that composer.
 */
package ui.compose.lambda

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Hilfsklasse, um Compose-Untermethoden den Owner/Flags mitzugeben
class RecomposeDelegate(
    private val owner: ComposableHost,
    private val changedFlags: Int,
    private val selector: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The Int argument is ignored; the flags passed on come only from changedFlags given at
     * construction.
     */
    override fun invoke(composer: Composer, _ignored: Int) {
        // Selectors 0 to 14 pick the matching method; any other value, negative or above 14, falls
        // through to renderSection15.
        when (selector) {
            // Every branch ORs bit 0 into the stored flags, e.g. 4 becomes 5 and 5 stays 5.
            0 -> owner.renderSection0(composer, changedFlags or 1)
            1 -> owner.renderSection1(composer, changedFlags or 1)
            2 -> owner.renderSection2(composer, changedFlags or 1)
            3 -> owner.renderSection3(composer, changedFlags or 1)
            4 -> owner.renderSection4(composer, changedFlags or 1)
            5 -> owner.renderSection5(composer, changedFlags or 1)
            6 -> owner.renderSection6(composer, changedFlags or 1)
            7 -> owner.renderSection7(composer, changedFlags or 1)
            8 -> owner.renderSection8(composer, changedFlags or 1)
            9 -> owner.renderSection9(composer, changedFlags or 1)
            10 -> owner.renderSection10(composer, changedFlags or 1)
            11 -> owner.renderSection11(composer, changedFlags or 1)
            12 -> owner.renderSection12(composer, changedFlags or 1)
            13 -> owner.renderSection13(composer, changedFlags or 1)
            14 -> owner.renderSection14(composer, changedFlags or 1)
            else -> owner.renderSection15(composer, changedFlags or 1)
        }
    }
}
