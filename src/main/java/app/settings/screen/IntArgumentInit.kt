/*
 * Sets a navigation argument builder to expect an Int. Two shared instances are exposed, and both
 * assign NavType.IntType whatever their kind.
 */
package app.settings.screen

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

class IntArgumentInit(
    private val kind: Int,
) : Function1<NavArgumentBuilder, Unit> {
    override operator fun invoke(builder: NavArgumentBuilder) {
        when (kind) {
            0 -> builder.type = NavType.IntType
            else -> builder.type = NavType.IntType
        }
    }

    companion object {
        val intArgument: Function1<NavArgumentBuilder, Unit> = IntArgumentInit(kind = 0)
        val intArgumentAlt: Function1<NavArgumentBuilder, Unit> = IntArgumentInit(kind = 1)
    }
}
