/*
 * Lays out settings entries in a LazyColumn with a 14.dp side inset and 14.dp bottom padding,
 * drawing each entry with SettingsListItemView.
 */
package app.settings.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.model.SettingsItemData

@Composable
fun SettingsListView(list: List<SettingsItemData>, modifier: Modifier) {
    LazyColumn(
        state = rememberLazyListState(),
        modifier = modifier
            .padding(horizontal = 14.dp),
        contentPadding = PaddingValues(bottom = 14.dp)
    ) {
        // Every entry, divider or item, is its own lazy item, so the list order alone decides how
        // rows group into cards.
        items(list) {
            SettingsListItemView(it)
        }
    }
}
