/*
 * Renders a badge group as a card and as a header row. BadgeGroupView puts the group's row content
 * inside a RoundCard. BadgeGroupTitleView draws the group name next to an acquired-over-total
 * tally. Both take isShowingCn, which picks name over nameEnglish for display.
 */
package app.badge.view

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.compose.RoundCard
import com.dalvoro.voyagerevealedandroid.business.badge.model.BadgeGroup
import ui.theme.tekoLightFontFamily

/**
 * Hands badgeGroup and isShowingCn unchanged to BadgeGroupRowContent; the caller's modifier
 * applies only to the surrounding card.
 */
@Composable
fun BadgeGroupView(
    badgeGroup: BadgeGroup,
    isShowingCn: Boolean,
    modifier: Modifier = Modifier
) {
    RoundCard(modifier = modifier) {
        BadgeGroupRowContent(
            isShowingCn = isShowingCn,
            group = badgeGroup
        )
    }
}

@Composable
fun BadgeGroupTitleView(group: BadgeGroup, isShowingCn: Boolean) {
    // The name Text takes all leftover width through weight(1f), which pushes the two count Texts
    // to the right edge; a group with 3 of 12 badges acquired reads "3" followed by "/12".
    Row(
        modifier = Modifier
            .padding(
                14.dp
            )
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = if (isShowingCn) group.name else group.nameEnglish,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.weight(1f)
        )
        // The acquired count and the "/total" part are separate Texts so each gets its own top
        // offset, 2dp here and 4dp for the total.
        Text(
            text = group.acquiredCount.toString(),
            style = MaterialTheme.typography.titleLarge,
            fontFamily = tekoLightFontFamily,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(top = 2.dp)
        )
        Text(
            text = "/${group.badges.size}",
            style = MaterialTheme.typography.titleLarge,
            fontFamily = tekoLightFontFamily,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(top = 4.dp)
        )
    }
}
