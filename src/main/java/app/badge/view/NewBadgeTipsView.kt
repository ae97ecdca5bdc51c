/*
 * Shows a one-row strip of badges the user has recently unlocked, fed by BadgeViewModel's
 * newBadgesLiveData. NewBadgeTipsView observes that LiveData and draws nothing while the list is
 * empty. Otherwise it lays out a title, a horizontally scrolling list of badge names and a close
 * icon that asks the view model to clear the new badges. Each name is drawn by
 * NewBadgeTipItemView, which picks the name for the current locale. On a tap it plays haptic
 * feedback, then asks the same view model, seen as a ShowBadgeDialogReference, to show that
 * badge's dialog.
 */
package app.badge.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.utils.rippleClickable
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.badge.model.BadgeInfo
import com.dalvoro.voyagerevealedandroid.business.badge.viewmodel.BadgeViewModel
import app.haptic.rememberHaptic
import app.utils.ButtonAction

/**
 * 新解锁徽章提示视图
 */
@Composable
fun NewBadgeTipsView(modifier: Modifier) {
    val viewModel: BadgeViewModel = viewModel()
    // observeAsState starts from the empty list until the LiveData first emits, and each later
    // emission recomposes the strip.
    val newlyUnlockedBadges: List<BadgeInfo> by viewModel.newBadgesLiveData.observeAsState(
        initial = emptyList()
    )
    // Returning before the Row means no background or 48dp height is laid out, so with no new
    // badges the strip takes up no space.
    if (newlyUnlockedBadges.isEmpty()) {
        return
    }

    Row(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surfaceContainer)
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.recently_earned),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface
        )

        Spacer(modifier = Modifier.width(8.dp))

        // weight(1f) gives the list all the width left after the title, the spacers and the 24dp
        // icon, so the close icon stays at the right edge while many names scroll.
        LazyRow(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every item gets the same view model instance through the cast, so a tap on any name
            // reaches this view model's showBadgeDialog.
            items(newlyUnlockedBadges) { value ->
                NewBadgeTipItemView(
                    info = value,
                    viewModel as ShowBadgeDialogReference
                )
            }
        }

        Spacer(modifier = Modifier.width(8.dp))

        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(id = R.string.close),
            modifier = Modifier
                .size(24.dp)
                .rippleClickable {
                    // This call changes no local state; the strip disappears only when the
                    // observed LiveData next emits an empty list.
                    viewModel.clearAllNewBadges()
                },
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * 显示新解锁的徽章
 */
@Composable
fun NewBadgeTipItemView(info: BadgeInfo, viewModel: ShowBadgeDialogReference) {
    val performHaptic = rememberHaptic()
    // Only the language code "zh" selects info.name, and a Traditional Chinese locale also reports
    // "zh". Any other code, such as "en" or "ja", falls back to info.nameEnglish.
    val locale = app.locale.LocaleLocal.current
    //国际化
    val badgeName = if (locale.language == "zh") {
        info.name
    } else {
        info.nameEnglish
    }

    Text(
        text = badgeName,
        modifier = Modifier
            .clickable {
                // Haptic feedback plays before the dialog opens.
                performHaptic(ButtonAction.CONFIRM)
                // The badge passed is the one this item was built with, so each name opens its own
                // dialog.
                viewModel.showBadgeDialog(info)
            },
        style = MaterialTheme.typography.titleMedium,
        color = MaterialTheme.colorScheme.primary,
    )
}
