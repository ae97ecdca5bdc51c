/*
 * Two compact Compose icon buttons share one look: a 12dp rounded clip, the Material minimum touch
 * size and a click ripple. SimpleIconButton shows only an icon on a surfaceContainer tile.
 * SimpleIconButtonWithText shows an icon and a one-line label in a row and can be turned off
 * through enabled.
 */
package app.dashboard.widget

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.utils.rippleClickable
import app.utils.rippleClickableIf

@Composable
fun SimpleIconButton(
    @DrawableRes iconRes: Int,
    @StringRes contentDescriptionRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 32.dp
) {
    // The minimum interactive size comes first, so a small size still gets a full touch target.
    // The clip comes before the background and the ripple, so both keep the rounded corners.
    Column(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceContainer)
            .rippleClickable(MaterialTheme.colorScheme.primary, onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 4dp padding on each side is taken back out of size, so the icon's outer box equals
        // size. With the default 32dp, the icon draws at 24dp.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = stringResource(contentDescriptionRes),
            modifier = Modifier
                .padding(4.dp)
                .size(size - 8.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}

@Composable
fun SimpleIconButtonWithText(
    @DrawableRes iconRes: Int,
    text: String,
    modifier: Modifier = Modifier,
    size: Dp = 32.dp,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The icon and the text share one color, so a disabled button greys out both together.
    val color = if (enabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant
    // The padding comes after the clickable modifier, so the 4dp border still reacts to taps.
    Row(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .clip(RoundedCornerShape(12.dp))
            .rippleClickableIf(onClick, enabled)
            .padding(4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With the default 32dp, the icon is 20dp (32 minus 12).
        Icon(
            painter = painterResource(iconRes),
            contentDescription = text,
            modifier = Modifier
                .size(size - 12.dp),
            tint = color
        )
        Spacer(modifier = Modifier.width(2.dp))
        // Setting maxLines to 1 keeps the label from wrapping.
        Text(
            text = text,
            color = color,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
