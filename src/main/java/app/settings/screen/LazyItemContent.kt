/*
 * Wraps one settings row as an object with the lambda shape a lazy list uses for item content. Its
 * invoke builds a composable that draws the row, then calls it with the scope, composer and change
 * flags it was given.
 */
package app.settings.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.settings.model.SettingsItemData
import app.settings.widget.SettingsListItemView

class LazyItemContent(val item: SettingsItemData, val index: Int): Function3<LazyItemScope, Composer, Int, Unit>{
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val content: @Composable LazyItemScope.() -> Unit = {
            when(index){
                0 -> SettingsListItemView(item)
                else -> SettingsListItemView(item)
            }
        }
        // Renders the item row on the given composer inside the lazy item scope
        @Suppress("UNCHECKED_CAST")
        (content as Function3<LazyItemScope, Composer, Int, Unit>).invoke(scope, composer, changed)
    }
}
