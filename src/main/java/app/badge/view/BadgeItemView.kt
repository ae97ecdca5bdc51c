/*
 * Draws one badge tile of fixed size, plus an empty placeholder of the same size. The tile finds
 * its image from a drawable name built from the badge id. A circular overlay darkens the image and
 * the label fades when the badge is not acquired. A tap plays a confirm haptic and then asks
 * BadgeViewModel to show that badge's dialog.
 */
package app.badge.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.compose.AutoScalingText
import app.haptic.rememberHaptic
import app.utils.ButtonAction
import backup.BackupExporter
import com.dalvoro.voyagerevealedandroid.business.badge.model.BadgeInfo
import com.dalvoro.voyagerevealedandroid.business.badge.viewmodel.BadgeViewModel
import ui.theme.ColorPalette
import ui.theme.packedColor

/**
 * Both BadgeItemEmptyView and BadgeItemView size themselves from these two values, so a blank slot
 * takes the same space as a real badge.
 */
val ITEM_WIDTH = 72.dp
val ITEM_HEIGHT = 110.dp
/**
 * Draws nothing visible; it only reserves a tile-sized area, applying the caller's modifier before
 * the fixed size.
 */
@Composable
fun BadgeItemEmptyView(modifier: Modifier) {
    Box(
        modifier = modifier
            .width(ITEM_WIDTH)
            .height(ITEM_HEIGHT)
    )
}
@Composable
fun BadgeItemView(badge: BadgeInfo, isShowingCn: Boolean, modifier: Modifier) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so the dialog
    // request goes to the BadgeViewModel shared within that scope.
    val badgeViewModel: BadgeViewModel = viewModel()
    val haptic = rememberHaptic()
    Column(
        modifier = modifier
            .width(ITEM_WIDTH)
            .height(ITEM_HEIGHT)
            .clickable { haptic(ButtonAction.CONFIRM); badgeViewModel.showBadgeDialog(badge) },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Box(
            modifier = Modifier.size(56.dp),
            contentAlignment = Alignment.Center
        ) {
            // The resource name is "badge_" followed by the id, so id 7 looks up "badge_7".
            Image(
                painter = painterResource(BackupExporter.getDrawableId(LocalContext.current, "badge_${badge.id}")),
                contentDescription = null
            )
            // Dims badges that have not been acquired yet
            Box(
                modifier = Modifier
                    .background(
                        color = ColorPalette.swatch82.packedColor.copy(alpha = (if (badge.acquired) 0.0f else 0.6f)),
                        shape = CircleShape
                    )
                    .fillMaxSize()
            )
        }
        // The label alpha drops to 0.6 for unacquired badges, the same value the image overlay
        // uses, and 1 once acquired.
        AutoScalingText(
            text = if (isShowingCn) badge.name else badge.nameEnglish,
            modifier = Modifier.padding(top = 8.dp),
            minFontSize = 8.sp,
            maxFontSize = 12.sp,
            color = MaterialTheme.colorScheme.onSurface.copy(
                alpha = if (badge.acquired) 1f else 0.6f
            )
        )
    }
}
