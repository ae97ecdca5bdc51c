/*
 * Renders a settings group of radio rows from a list of items, and a tip line beneath them that
 * fades in. The selection lives in a LiveData that the list observes and writes on click. Each row
 * gets its index and the item count, which decide its rounded corners, its divider, whether it is
 * selected and whether it is locked. The tip is keyed on the selected position, so each new
 * selection can restart its fade.
 */
package app.settings.widget

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import app.interaction.rememberClickHandler
import app.membership.view.ColorTokens
import androidx.compose.runtime.collectAsState
import app.utils.rippleClickable
import com.dalvoro.voyagerevealedandroid.R
import membership.MembershipState

/**
 * 单选列表视图，负责渲染设置页的单选分组和提示信息。
 * [positionState] holds the selected position; [enables], when given, are the positions that can
 * be selected; [mapStyle] highlights the tip; [onSetProvider] runs with the newly selected position.
 */
@Composable
fun SettingsRadioListView(
    items: List<Any>,
    positionState: MutableLiveData<Int>,
    modifier: Modifier = Modifier,
    enables: Set<Int>? = null,
    membershipValues: Set<Any> = emptySet(),
    tip: String = "",
    mapStyle: Boolean = false,
    onSetProvider: ((Int) -> Unit)? = null,
) {
    // Compared with `!= true` below, so a null membership value counts as not a member and keeps
    // locked rows locked.
    val isMembership by MembershipState.isMembership.collectAsState()
    // Null until the LiveData has a value; no row matches null, so none is shown as selected.
    val value by positionState.observeAsState()
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier.padding(horizontal = 14.dp),
        state = listState,
        contentPadding = PaddingValues(bottom = 14.dp)
    ) {
        // Locking checks the row index against membershipValues, so only Int positions in that set
        // lock rows: setOf(2) locks the third row.
        itemsIndexed(items) { index, item ->
            // Items in the membership set stay locked until the user is a member
            val locked = isMembership != true && membershipValues.contains(index)
            SettingsListRadioItemView(
                title = item.toString(),
                selected = value == index,
                index = index,
                count = items.size,
                membership = locked
            ) {
                // Clicks on locked, disabled or already selected rows do nothing. The LiveData is
                // set before the callback runs, so the callback sees the new value.
                if (!locked && enables?.contains(index) != false && value != index) {
                    positionState.value = index
                    // Runs after the LiveData write, on the click's thread.
                    onSetProvider?.invoke(index)
                }
            }
        }
        // Each selection change gives a new target and restarts the tip's effect.
        item { BottomTipView(tip, mapStyle, value) }
    }
}

/**
 * Shows a non-empty tip under the list, fading it in when a selected position first arrives.
 */
@Composable
fun BottomTipView(text: String, highlighted: Boolean, target: Int?) {
    // Last target the effect saw; -1 means none yet.
    val sign = remember { mutableIntStateOf(-1) }
    // Starts at 0, so the tip is invisible until the effect runs with a non-null target.
    val alpha = remember { Animatable(0f) }
    // An empty tip draws nothing and launches no effect.
    if (text.isEmpty()) {
        return
    }
    // A new target cancels any running fade and starts this block again.
    LaunchedEffect(target) {
        // With no selection, alpha keeps its value, which is 0 at first, so the tip stays hidden.
        if (target == null) return@LaunchedEffect
        // Fade the tip in again when the target changes while highlighted
        if (highlighted && sign.intValue != -1 && sign.intValue != target) {
            alpha.snapTo(0f)
        }
        sign.intValue = target
        alpha.animateTo(1f)
    }
    val baseStyle = MaterialTheme.typography.labelMedium
    val tipColor = if (highlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
    Text(
        text = text,
        modifier = Modifier
            .graphicsLayer { this.alpha = alpha.value }
            .padding(horizontal = 14.dp, vertical = 8.dp),
        color = tipColor,
        style = baseStyle,
    )
}

@Composable
fun SettingsListRadioItemView(
    title: String,
    selected: Boolean,
    index: Int,
    count: Int,
    membership: Boolean,
    onClick: () -> Unit,
) {
    val clickHandler = rememberClickHandler()
    val isFirst = index == 0
    // With count 1, both flags are true and all four corners round; with count 3, row 1 is square.
    val isLast = index == count - 1
    val rounded = RoundedCornerShape(
        topStart = if (isFirst) 14.dp else 0.dp,
        topEnd = if (isFirst) 14.dp else 0.dp,
        bottomEnd = if (isLast) 14.dp else 0.dp,
        bottomStart = if (isLast) 14.dp else 0.dp,
    )
    // Remembered on both keys, so the Row gets a new lambda only when onClick or the handler
    // changes.
    val handleClick = remember(onClick, clickHandler) { { clickHandler(onClick) } }
    Row(
        modifier = Modifier
            .clip(rounded)
            .rippleClickable(onClick = handleClick)
            .background(MaterialTheme.colorScheme.surfaceContainer, rounded)
            .fillMaxWidth()
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier
                .padding(start = 14.dp)
                .weight(1f),
            text = title,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface
        )
        // A locked row shows the membership icon in place of the radio button, so its selected
        // state is not shown.
        if (membership) {
            Icon(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(24.dp),
                painter = painterResource(R.drawable.ic_settings_membership),
                contentDescription = stringResource(R.string.membership_privilege),
                tint = ColorTokens.membershipIconTint
            )
        } else {
            RadioButton(
                modifier = Modifier
                    .padding(end = 14.dp)
                    .size(20.dp),
                selected = selected,
                colors = RadioButtonDefaults.colors(
                    MaterialTheme.colorScheme.primary,
                    MaterialTheme.colorScheme.outlineVariant
                ),
                onClick = null
            )
        }
    }
    // A divider follows every row but the last, matching isLast, so the rounded bottom row has no
    // divider under it.
    if (index != count - 1) {
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .fillMaxWidth(),
            thickness = Dp.Hairline,
            color = MaterialTheme.colorScheme.outlineVariant
        )
    }
}
