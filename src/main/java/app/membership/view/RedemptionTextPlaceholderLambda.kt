/*
 * Wraps TextPlaceholder in a singleton composable for a placeholder slot.
 */
package app.membership.view

import androidx.compose.runtime.Composable

object RedemptionTextPlaceholderLambda {
    @Composable
    operator fun invoke() {
        TextPlaceholder()
    }
}
