/*
 * Shows GPS signal quality as a small tappable icon and, on tap, a popup with details of the
 * latest location fix. GpsStateView collects the tracker's mode and points flows and passes the
 * mode to the stateless GpsStateViewStatic for the icon. It keeps a local popupVisible flag that
 * the icon's click sets and the popup's dismiss callback clears. While the flag is set,
 * GpsStatePopupView anchors a Popup whose body, GpsStatePopupContent, wraps the rows emitted by
 * PopupContentView. getGpsColor gives the icon tint and the popup's mode badge the same colour for
 * each GpsState.
 */
package app.gps

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import app.utils.dpToPx
import app.utils.noRippleClickable
import app.locale.LocaleLocal
import location.GpsState
import location.LocationPoint
import location.LocationTracker
import androidx.compose.runtime.collectAsState
import ui.theme.ColorPalette
import ui.theme.robotoMonoFontFamily
import app.util4.formatDateTime
import com.dalvoro.voyagerevealedandroid.R
import ui.theme.packedColor

@Composable
fun GpsStateView() {
    // collectAsState subscribes to the tracker flows, so every new emission recomposes this view
    // and the open popup with fresh values.
    val locationPair by LocationTracker.pointsFlow.collectAsState()
    val mode by LocationTracker.modeFlow.collectAsState()

    // remember keeps the flag across recompositions; without it each new location emission would
    // reset it to false and close the popup.
    var popupVisible by remember { mutableStateOf(false) }

    GpsStateViewStatic(mode, onClick = {
        popupVisible = true
    })

    // The popup reads the same collected state as the icon, so its figures keep updating while it
    // stays open.
    if (popupVisible) {
        GpsStatePopupView(
            locationPair.first,
            mode,
            onDismissRequest = {
                popupVisible = false
            }
        )
    }
}

/**
 * Holds no state and reads no flow, so it draws from its arguments alone.
 */
@Composable
fun GpsStateViewStatic(
    gpsState: GpsState,
    onClick: () -> Unit
) {
    // NONE maps to null so that only the grey track image below is drawn, with no coloured
    // overlay.
    val gpsIcon = when (gpsState) {
        GpsState.NONE -> null
        GpsState.BAD -> R.drawable.ic_signal_1
        GpsState.NORMAL -> R.drawable.ic_signal_2
        GpsState.GOOD -> R.drawable.ic_signal_3
    }
    val gpsColor = getGpsColor(gpsState)

    Box(
        modifier = Modifier
            .size(32.dp)
            .noRippleClickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // The full three-bar icon is always drawn in a muted tint as a track, and the state's icon
        // is stacked on it in the same 24dp box. For BAD, ic_signal_1 in the BAD colour covers
        // part of the grey ic_signal_3, so the unfilled bars stay visible.
        Image(
            painter = painterResource(R.drawable.ic_signal_3),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant)
        )

        if (gpsIcon != null) {
            Image(
                painter = painterResource(gpsIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(gpsColor)
            )
        }
    }
}

@Composable
fun GpsStatePopupView(
    location: LocationPoint?,
    mode: GpsState,
    onDismissRequest: () -> Unit
) {
    // Both offsets are negative pixel values, so the popup sits 8dp left of and 52dp above its
    // bottom-end anchor, clear of the icon.
    Popup(
        onDismissRequest = onDismissRequest,
        alignment = Alignment.BottomEnd,
        offset = IntOffset(
            x = -dpToPx(8f).toInt(),
            y = -dpToPx(52f).toInt()
        ),
        content = {
            GpsStatePopupContent(location, mode)
        }
    )
}

/**
 * Emits its rows without a container of its own, so it depends on the caller's Column to stack
 * them vertically.
 */
@Composable
fun PopupContentView(location: LocationPoint?, mode: GpsState) {
    val locale = LocaleLocal.current
    // Only used to pick the gap before the accuracy text: 16dp for compact locales and 4dp
    // otherwise.
    val isCjk = LocaleLocal.isCompactLocale(locale)

    val textStyle = MaterialTheme.typography.labelSmall
    val textFont = robotoMonoFontFamily
    val textColor = MaterialTheme.colorScheme.onSurface

    val modeText = when (mode) {
        null -> stringResource(R.string.gps_state_none)
        GpsState.NONE -> stringResource(R.string.gps_state_none)
        GpsState.BAD -> stringResource(R.string.gps_state_bad)
        GpsState.NORMAL -> stringResource(R.string.gps_state_normal)
        GpsState.GOOD -> stringResource(R.string.gps_state_good)
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The badge background comes from getGpsColor, so it matches the tint of the status icon
        // for the same mode.
        Text(
            modifier = Modifier
                .background(
                    getGpsColor(mode),
                    RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 8.dp, vertical = 2.dp),
            text = modeText,
            color = MaterialTheme.colorScheme.onSecondary,
            style = textStyle,
        )

        // The accuracy label is left out entirely when there is no fix. toInt truncates, so an
        // accuracy of 12.8 is shown as 12.
        if (location != null) {
            Text(
                modifier = Modifier
                    .padding(start = if (isCjk) 16.dp else 4.dp),
                text = stringResource(
                    R.string.gps_accuracy,
                    location.accuracy.toInt()
                ),
                color = textColor,
                style = textStyle,
            )
        }
    }

    Row(
        modifier = Modifier.padding(top = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            modifier = Modifier
                .size(11.dp)
                .padding(top = 1.dp),
            painter = painterResource(R.drawable.ic_latlng_fill),
            contentDescription = null,
            colorFilter = ColorFilter.tint(textColor)
        )
        // Five decimals are used for each coordinate, so 31.2304167 becomes 31.23042.
        // String.format follows the default locale, so some locales show a comma as the decimal
        // separator.
        Text(
            modifier = Modifier
                .padding(start = 4.dp),
            text = if (location != null) {
                "%.5f, %.5f".format(location.latitude, location.longitude)
            } else {
                "-"
            },
            color = textColor,
            fontFamily = textFont,
            style = textStyle,
        )
    }

    Row(
        modifier = Modifier.padding(top = 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            modifier = Modifier
                .size(11.dp)
                .padding(bottom = 1.dp),
            painter = painterResource(R.drawable.ic_altitude_fill),
            contentDescription = null,
            colorFilter = ColorFilter.tint(textColor)
        )
        // Altitude is truncated toward zero, so 45.9 is shown as 45m.
        Text(
            modifier = Modifier
                .padding(start = 4.dp),
            text = if (location != null) {
                "${location.altitude.toInt()}m"
            } else {
                "-"
            },
            color = textColor,
            fontFamily = textFont,
            style = textStyle,
        )
    }

    Row(
        modifier = Modifier.padding(top = 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            modifier = Modifier
                .size(11.dp)
                .padding(bottom = 1.dp),
            painter = painterResource(R.drawable.ic_speed_fill),
            contentDescription = null,
            colorFilter = ColorFilter.tint(textColor)
        )
        // For example, a speed of 5.0 is multiplied by 3.6 to give 18.0, which is shown as 18km/h.
        // Any fraction is dropped instead of rounded.
        Text(
            modifier = Modifier
                .padding(start = 4.dp),
            text = if (location != null) {
                // m/s to km/h
                "${(location.speed * 3.6).toInt()}km/h"
            } else {
                "-"
            },
            color = textColor,
            fontFamily = textFont,
            style = textStyle,
        )
    }

    Row(
        modifier = Modifier.padding(top = 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            modifier = Modifier.size(11.dp),
            painter = painterResource(R.drawable.ic_time_fill),
            contentDescription = null,
            colorFilter = ColorFilter.tint(textColor)
        )
        Text(
            modifier = Modifier
                .padding(start = 4.dp),
            text = if (location != null) {
                // The timestamp is passed unchanged to formatDateTime, which produces the
                // displayed text.
                formatDateTime(location.timestamp)
            } else {
                "-"
            },
            color = textColor,
            fontFamily = textFont,
            style = textStyle,
        )
    }
}

/**
 * shadow comes before clip so the shadow is drawn outside the rounded corners instead of being cut
 * off. padding comes after the clickable, so taps on the padded margin are consumed as well and
 * never reach the Popup's outside-click dismissal.
 */
@Composable
private fun GpsStatePopupContent(
    location: LocationPoint?,
    mode: GpsState
) {
    Box(
        modifier = Modifier
            .shadow(3.dp, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surface)
            // Swallow clicks on the popup body
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }
            ) {}
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            PopupContentView(location, mode)
        }
    }
}

/**
 * The when has no else branch, so adding a GpsState value fails to compile until it is given a
 * colour here. GpsStateViewStatic uses the result for the icon tint and PopupContentView uses it
 * for the badge.
 */
fun getGpsColor(mode: GpsState): Color {
    return when (mode) {
        GpsState.BAD -> ColorPalette.swatch73.packedColor
        GpsState.NORMAL -> ColorPalette.swatch80.packedColor
        GpsState.GOOD -> ColorPalette.swatch76.packedColor
        GpsState.NONE -> ColorPalette.swatch84.packedColor
    }
}
