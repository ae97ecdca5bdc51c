/*
 * Bundles five small callbacks into one function class and picks the behavior by the integer
 * variant given at construction. The companion holds one shared instance per variant. Variants 0
 * and 1 add items to a LazyListScope, and the others set the argument type on a
 * NavArgumentBuilder. Each instance must be invoked with the receiver type its variant casts to.
 */
package app.datamanagement.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal class ScreenLambda(private val variant: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A receiver of the wrong type makes the cast throw ClassCastException.
        when (variant) {
            0 -> {
                val scope = p1 as LazyListScope
                scope.item { WebDavServerInfoView() }
            }
            1 -> {
                val scope = p1 as LazyListScope
                // The cloud backup screen's three items.
                scope.item { JianguoyunGuideEntryView() }
                scope.item { WebDavAccountInfoView() }
                scope.item { OperationItemListView() }
            }
            2 -> (p1 as NavArgumentBuilder).apply { type = NavType.IntType }
            3 -> (p1 as NavArgumentBuilder).apply { type = NavType.IntType }
            else -> (p1 as NavArgumentBuilder).apply {
                type = NavType.StringType
                defaultValue = ""
            }
        }
    }

    companion object {
        val LazyColumnServerInfoContent: ScreenLambda = ScreenLambda(0)
        val LazyColumnItemsContent: ScreenLambda = ScreenLambda(1)
        val IntDataArgumentBuilder: ScreenLambda = ScreenLambda(2)
        val IntDataArgumentBuilderAlt: ScreenLambda = ScreenLambda(3)
        val StringNavArgumentBuilder: ScreenLambda = ScreenLambda(4)
    }
}
