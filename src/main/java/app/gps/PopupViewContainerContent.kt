/*
 * Wraps caller-supplied popup content in a fixed-width card with rounded corners and puts a
 * divider, inset 56.dp from the start edge, below it. The outer column aligns the card and the
 * divider to the start edge, and the inner column centers the content across the card.
 */
package app.gps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PopupViewContainerContent(val content: @Composable ColumnScope.() -> Unit) {
    @Composable
    operator fun invoke() {
        Column(horizontalAlignment = Alignment.Start) {
            // Background comes before padding in the chain, so the surfaceContainer fill and its
            // 14.dp corners also cover the 14.dp by 8.dp padded margin around the content.
            Column(
                Modifier
                    .width(defaultWidth)
                    .background(
                        MaterialTheme.colorScheme.surfaceContainer,
                        shape = RoundedCornerShape(14.dp)
                    )
                    .padding(horizontal = 14.dp, vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                content()
            }
            divider(
                Modifier.padding(
                    start = 56.dp
                )
            )
        }
    }
}
