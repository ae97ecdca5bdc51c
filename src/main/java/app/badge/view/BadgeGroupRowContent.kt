/*
 * Draws a badge group as a title row followed by rows of at most four badges, each filling an
 * equal share of the row width. The last row is padded with empty cells so partial rows stay
 * aligned with full ones.
 */
package app.badge.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalvoro.voyagerevealedandroid.business.badge.model.BadgeGroup

@Composable
fun BadgeGroupRowContent(isShowingCn: Boolean, group: BadgeGroup) {
        // Render title row for group
        BadgeGroupTitleView(group, isShowingCn)

        // chunk badges into rows of maxPerRow
        val maxPerRow = 4
        val badges = group.badges
        // rowIndex takes each row's starting index; for 6 badges it takes 0 and 4, so two rows are
        // drawn.
        for (rowIndex in 0 until badges.size step maxPerRow) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                // Always loops four times per row, so with 6 badges the second row reads indices 4
                // to 7.
                for (colIndex in rowIndex until rowIndex + maxPerRow) {
                    // getOrNull gives null past the end, so indices 6 and 7 above become empty
                    // cells instead of throwing.
                    val badge = badges.getOrNull(colIndex)
                    if (badge != null) {
                        BadgeItemView(
                            badge = badge,
                            isShowingCn = isShowingCn,
                            modifier = Modifier.weight(1F)
                        )
                    } else {
                        // placeholder space to keep alignment (only occupy space)
                        BadgeItemEmptyView(modifier = Modifier.weight(1F))
                    }
                }
            }
        }
}
