/*
 * Draws one lazy list item picked by an integer kind fixed at construction, and the companion
 * keeps shared instances for kinds 0 to 2.
 */
package app.membership.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class MembershipScreenItemLambda(private val kind: Int) {
    @Composable
    fun LazyItemScope.invoke() {
        // Any kind other than 0, 1 or 2, for example 3 or -1, shows CloseButtonView.
        when (kind) {
            0 -> LogoView()
            1 -> DividerView()
            2 -> FeatureView()
            else -> CloseButtonView()
        }
    }

    companion object {
        val ITEM_1_LAMBDA = MembershipScreenItemLambda(0)
        val ITEM_2_LAMBDA = MembershipScreenItemLambda(1)
        val ITEM_3_LAMBDA = MembershipScreenItemLambda(2)
    }
}
