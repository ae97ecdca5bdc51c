/*
 * Lays out a badge detail dialog body: a fixed-width centered column with the badge content inside
 * a rounded, elevated card, then a close button below. The view-model action passed in is handed
 * only to the close button, and the badge info only to the card content.
 */
package app.badge.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.badge.ui.BadgeViewModelAction
import app.ui.compose.ScreenContentLambda
import com.dalvoro.voyagerevealedandroid.business.badge.model.BadgeInfo

internal class BadgeDetailContent(
    private val dialogState: BadgeViewModelAction,
    private val badgeInfo: BadgeInfo
) : ScreenContentLambda {
    @Composable
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Fixed 280dp width keeps the card and the button below it centered on the same axis.
        Column(
            modifier = Modifier.width(280.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both container and content colors use the surfaceContainerHigh token from the
            // current theme.
            Card(
                shape = RoundedCornerShape(14.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                    contentColor = MaterialTheme.colorScheme.surfaceContainerHigh
                ),
                elevation = CardDefaults.elevatedCardElevation()
            ) {
                predictionBadgeContent(badgeInfo)
            }
            // 14dp gap separates the card from the close button.
            Spacer(modifier = Modifier.Companion.height(14.dp))
            closeButtonView(dialogState)
        }
    }
}
