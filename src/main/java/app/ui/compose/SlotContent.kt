package app.ui.compose

import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A count badge (e.g. new badges on a tab icon); nothing is drawn for a count of 0. */
@Composable
fun Int.SlotContent(modifier: Modifier = Modifier) {
    if (this > 0) {
        Badge(modifier = modifier) { Text(text = this@SlotContent.toString()) }
    }
}
