/*
 * Draws one entry of a settings list: a divider becomes a fixed 14.dp gap, and a SettingsItem
 * becomes a clickable row. Consecutive items read as one card, because only the first rounds its
 * top corners, only the last rounds its bottom corners, and every item before the last draws a
 * hairline divider below itself. A click is debounced and hands the item's action the current
 * Context and the NavHostController, so LocalNavigatorState must be provided above.
 */
package app.settings.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.navigation2.LocalNavigatorState
import app.utils.debouncedClickable
import app.settings.model.SettingsItem
import app.settings.model.SettingsItemData
import app.settings.model.SettingsItemDivider

/**
 * Chooses by runtime type; any SettingsItemData that is neither a divider nor a SettingsItem draws
 * nothing.
 */
@Composable
fun SettingsListItemView(itemData: SettingsItemData) {
    when (itemData) {
        is SettingsItemDivider -> {
            Spacer(
                modifier = Modifier
                    .height(14.dp)
            )
        }

        is SettingsItem -> {
            SettingsNormalItemView(itemData)
        }

        else -> {}
    }
}

@Composable
fun SettingsNormalItemView(
    item: SettingsItem,
    background: Color = MaterialTheme.colorScheme.surfaceContainer
) {
    val color = MaterialTheme.colorScheme
    // For example, an item that is both first and last gets 14.dp on all four corners, while a
    // middle item gets square corners.
    val shape = RoundedCornerShape(
        topStart = if (item.isFirst) 14.dp else 0.dp,
        topEnd = if (item.isFirst) 14.dp else 0.dp,
        bottomStart = if (item.isLast) 14.dp else 0.dp,
        bottomEnd = if (item.isLast) 14.dp else 0.dp
    )
    val context = LocalContext.current
    val navController = LocalNavigatorState.current
    Row(
        modifier = Modifier
            .background(background, shape)
            .clip(shape)
            .debouncedClickable(onClick = {
                // Clicks are debounced and run the item's action with the current
                // NavHostController.
                item.onClick?.invoke(context, navController)
            })
            .fillMaxWidth()
            .height(item.height.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With an icon, the icon already has 8.dp start padding, so the title adds 8.dp more.
        // Without an icon, the title starts at 14.dp, the same inset the divider uses.
        val paddingStart = if (item.iconRes > 0) 8.dp else 14.dp
        if (item.iconRes > 0) {
            Image(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(24.dp),
                painter = painterResource(id = item.iconRes),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color.primary)
            )
        }
        // weight(1f) lets the title take the remaining width, which pushes the subtitle and
        // trailing icon to the end.
        Text(
            modifier = Modifier
                .padding(start = paddingStart)
                .weight(1f),
            text = item.title,
            color = color.onSurface,
            style = MaterialTheme.typography.titleMedium,
        )
        if (item.subtitle.isNotEmpty()) {
            Text(
                modifier = Modifier
                    .padding(end = 8.dp),
                text = item.subtitle,
                color = color.outline,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        // A resource id of zero or below means no icon; the subtitle doubles as this icon's
        // content description.
        if (item.trailingIconRes > 0) {
            Image(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(24.dp),
                painter = painterResource(item.trailingIconRes),
                contentDescription = item.subtitle,
                colorFilter = ColorFilter.tint(color.outline)
            )
        }
    }
    // The divider is emitted after the Row, not inside it, so the calling layout stacks it beneath
    // the row.
    if (!item.isLast) {
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .fillMaxWidth(),
            thickness = Dp.Hairline,
            color = color.outlineVariant
        )
    }
}
