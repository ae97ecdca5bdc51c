/*
 * Draws one cell per entry in the tabs list, in list order, and matches the selected tab by its
 * list index, not by tab identity. All cells share the row width equally. Each cell's click
 * handler is a remembered TabClickAction, and only the home tab gets a badge.
 */
package app.main.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.navigation2.HomeTab
import app.navigation2.NavTab
import app.navigation2.NavTabs
import app.utils.rippleClickable
import app.http2.source.TabClickAction

/**
 * Bottom bar row: one icon per tab, the tab at [selectedIndex] drawn as selected.
 * Tapping a tab runs a [TabClickAction] for its index with [onTabSelected].
 */
@Composable
fun AnimatedVisibilityScope.BottomBarContent(
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.surfaceContainer),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // normal tab rendering
        NavTabs.tabs.forEachIndexed { index, tab: NavTab ->
            val isSelected = selectedIndex == index
            // weight(1f) gives every tab the same share of the row, so four tabs each get a
            // quarter. Clipping comes before the clickable, so the ripple stays inside the rounded
            // 8dp shape.
            val ripple = Modifier
                .clip(RoundedCornerShape(8.dp))
                .weight(1f)
                .fillMaxHeight()
            // Keyed on the callback and the index, so the same action object is reused across
            // recompositions until one of them changes.
            val onClick = remember(onTabSelected, index) {
                TabClickAction(tab = index, order = 1, onTabSelected = onTabSelected)
            }
            Box(
                modifier = ripple.rippleClickable( onClick = onClick ),
                contentAlignment = Alignment.Center
            ) {
                // The selected state switches both the icon resource and the tint. The label
                // serves as the accessibility description.
                Icon(
                    painter = painterResource(if (isSelected) tab.selectedIcon() else tab.icon),
                    contentDescription = tab.label(),
                    modifier = Modifier.size(32.dp),
                    tint = when (isSelected) {
                        true -> MaterialTheme.colorScheme.onSecondaryContainer
                        else -> MaterialTheme.colorScheme.onSurfaceVariant
                    }
                )
                // The badge shares the icon's Box, so it is centred like the icon unless it sets
                // its own alignment.
                if (tab == HomeTab.instance) {
                    BadgeIconBadge()
                }
            }
        }
    }
}
