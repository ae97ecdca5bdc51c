/*
 * Renders one cell of a lazy grid by picking the region option at the grid's item index and
 * passing it, with a shared expand flag, to provinceCountryView.
 */
package app.badge.view

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.badge.RegionOption

class BadgeGridItemContent(private val badges: List<RegionOption>, private val expand: Boolean) :
    LazyGridScopeContent {

    @Composable
    override fun invoke(item: LazyGridItemScope, itemIndex: Int, composer: Composer, changed: Int) {
        // itemIndex must be within badges, since list indexing throws when it is out of range.
        val badge = badges[itemIndex]
        provinceCountryView(badge = badge, expand = expand)
    }
}
