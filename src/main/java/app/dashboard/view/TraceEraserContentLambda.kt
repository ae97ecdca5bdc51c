/*
 * Captures a column scope and three values at construction. When invoked as a composable body, it
 * renders DescView with those values unchanged.
 */
package app.dashboard.view

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composer

internal class TraceEraserContentLambda(
    private val columnScope: ColumnScopeInstance,
    private val size: Int,
    private val enabled: Boolean,
    private val selected: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        DescView(columnScope, size, enabled, selected)
    }
}
