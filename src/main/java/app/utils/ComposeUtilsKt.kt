/*
 * Compose helpers that convert between dp, sp and pixels with the current density, set the
 * window's navigation bar color, clamp the navigation bar inset used for padding, and build click
 * modifiers with ripple, without ripple, or debounced. The conversions read LocalDensity, so they
 * must be called during composition.
 */
package app.utils

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

// 导航栏颜色
var barColor = 0L
/**
 * 在[Composable]函数中，设置底部导航栏颜色
 */
@Composable
fun InsetsSystemBarsEffect(barColor: Color) {
    val view = LocalView.current
    (view.context as? Activity)?.window?.let {
        // Applied only when the view's context is an Activity; otherwise nothing changes.
        it.navigationBarColor = barColor.toArgb()
    }
}
@Composable
fun dpToPx(s:Float)=s.dp.run { LocalDensity.current.run { toPx() } }
@Composable
fun spToPx(sp: TextUnit): Float = sp.value * LocalDensity.current.run { fontScale * density }

@Composable
fun getNavigationBarHeightForPadding(): Dp {
    // 导航栏高度最小取 14dp
    return with(LocalDensity.current) { WindowInsets.navigationBars.getBottom(this).toDp() }
        .run { if (this > 14.dp) this else 14.dp }
}

@Composable
fun pxToDp(px:Int)= with(LocalDensity.current) { px.toDp() }

// 防止点击过快
fun Modifier.debouncedClickable(
    onClick: () -> Unit,
    useRipple: Boolean = false
) = composed {
    // Clicks go through a 500 ms window, and ripple stays off unless it is requested.
    duplicateClickFilter(
        enabled = true,
        useRipple = useRipple,
        debounceDurationMillis = 500L,
        onClick = onClick
    )
}

@Composable
fun Modifier.noRippleClickable(
    onClick: () -> Unit,
) = composed {
    // A null indication shows no press feedback; composed lets the interaction source be
    // remembered for each modified element.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}


@Composable
fun Modifier.rippleClickable(
    color: Color = MaterialTheme.colorScheme.onSurface,
    onClick: () -> Unit
) = this.composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(
            bounded = true,
            color = color,
        ),
        onClick = onClick
    )
}
@Composable
fun Modifier.rippleClickableIf(onClick: () -> Unit, yes: Boolean) = if (yes) this.rippleClickable { onClick() }
else this
