/*
 * Adds a fixed 24 dp vertical gap as a lazy list item. As an object with an operator invoke, one
 * shared instance can serve as the item content.
 */
package app.membership.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object MembershipScreenSpacerLambda {
    @Composable
    operator fun LazyItemScope.invoke() {
        val m = Modifier
        Spacer(m.height(24.dp))
    }
}
