/*
 * The companion instances give each selector a name, and invoke casts its argument to the type
 * that selector expects, so passing another type throws ClassCastException.
 */
package app.ui.compose

import android.content.Context
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

// Several single-argument lambdas sharing one class, picked by selector
internal class SwitchFunction1(
    private val selector: Int
) : Function1<Any?, Any?> {
    /**
     * Selectors 2 and 3 both set a NavArgumentBuilder's type to string; 0, 4 and any other value
     * do nothing and return Unit.
     */
    override fun invoke(it: Any?): Any? {
        return when (selector) {
            0 -> {}
            1 -> createForContext(it as Context)
            2 -> {
                (it as NavArgumentBuilder).type = NavType.Companion.StringType
            }
            3 -> {
                (it as NavArgumentBuilder).type = NavType.Companion.StringType
            }
            else -> {}
        }
    }
    companion object {
        val textLayoutObserver = SwitchFunction1(0)
        val contextMapper = SwitchFunction1(1)
        val stringNavArg = SwitchFunction1(2)
        val stringNavArgSecond = SwitchFunction1(3)
        val semanticsDescriber = SwitchFunction1(4)
    }
}
