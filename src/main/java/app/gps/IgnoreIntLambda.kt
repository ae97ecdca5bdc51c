package app.gps

import kotlin.jvm.functions.Function1

/**
 * No-op callback that ignores the given index.
 */
internal class IgnoreIntLambda : Function1<Int, Unit> {
    override fun invoke(index: Int) = Unit

    companion object {
        /**
         * One shared instance is enough because the callback holds no state.
         */
        val instance = IgnoreIntLambda()
    }
}
