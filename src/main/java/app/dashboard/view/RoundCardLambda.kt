/*
 * Lays out a card body as a top-aligned column with 16dp horizontal and 12dp vertical padding. It
 * holds a description, an 8dp spacer and buttons. Because the three states are read while
 * composing, a change to any of them recomposes this body.
 */
package app.dashboard.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.VerticalSpacer

internal class RoundCardLambda(
    private val itemsState: State<List<*>>,
    private val checkedState: State<Boolean>,
    private val visibleState: State<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        intValue: Int
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Only the list's size reaches DescView, so it reacts to the item count and not to the
            // contents. The column's own scope, not the received one, is passed to both children.
            DescView(
                this,
                itemsState.value.size,
                checkedState.value,
                visibleState.value
            )
            VerticalSpacer(8.dp)
            ButtonsView(this, visibleState.value)
        }
    }
}
