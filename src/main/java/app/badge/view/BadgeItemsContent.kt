/*
 * Adapts a badge list to a lazy-list item callback: calling it with an index draws that badge with
 * NewBadgeTipItemView and the stored view model.
 */
package app.badge.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dalvoro.voyagerevealedandroid.business.badge.model.BadgeInfo
import com.dalvoro.voyagerevealedandroid.business.badge.viewmodel.BadgeViewModel

class BadgeItemsContent(
    private val badges: List<BadgeInfo>,
    private val viewModel: BadgeViewModel
){
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie in 0 until badges.size, or the list lookup throws.
        val item = badges[index]
        NewBadgeTipItemView(item, viewModel)
    }
}
