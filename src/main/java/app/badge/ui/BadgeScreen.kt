/*
 * Renders the badge screen from BadgeViewModel state: a padded, evenly spaced lazy column with a
 * header and one item per badge group, a new-badge tips view pinned to the bottom, and a detail
 * dialog while a badge is clicked. Both LiveData values are observed as Compose state, so each new
 * value posted by the view model recomposes the screen.
 */
package app.badge.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.badge.view.BadgeDetailDialog
import app.badge.view.NewBadgeTipsView
import com.dalvoro.voyagerevealedandroid.business.badge.viewmodel.BadgeViewModel
import app.locale.LocaleLocal

@Composable
internal fun BadgeScreen() {
    val viewModel: BadgeViewModel = viewModel()
    val badgeGroups by viewModel.badgeGroupsLiveData.observeAsState(emptyList())
    val clickedBadge by viewModel.clickedBadgeLiveData.observeAsState()
    // The flag is true only when the language code is exactly zh, and it is passed to every group
    // item.
    val isZh = LocaleLocal.current.language == "zh"

    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .fillMaxSize(),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(bottom = 14.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            item(content = BadgeHeaderLambda)

            badgeGroups.forEach { group ->
                item(content = BadgeLazyItemLambda(0, isZh, group))
            }
        }

        NewBadgeTipsView(
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }

    // The dialog is shown only while clickedBadge is non-null, and its action with id 0 calls
    // dismissBadgeDialog.
    clickedBadge?.let { badge ->
        BadgeDetailDialog(
            info = badge,
            dialogState = BadgeViewModelAction(0, viewModel)
        )
    }
}
