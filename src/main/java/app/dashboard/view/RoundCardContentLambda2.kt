/*
 * Composable card content that lays out a padded column holding drawDesc, an 8 dp spacer and
 * drawButtons, in that order from the top.
 */
package app.dashboard.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.VerticalSpacer

class RoundCardContentLambda2(
    private val items: State<List<String>>,
    private val isExpanded: State<Boolean>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Only the list's size is passed, not the list itself. Reading both State values here
            // makes this content recompose when either one changes.
            drawDesc(this, items.value.size, isExpanded.value)
            VerticalSpacer(8.dp)
            drawButtons(this)
        }
    }
}
