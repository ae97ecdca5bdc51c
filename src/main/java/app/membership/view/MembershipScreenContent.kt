/*
 * Builds the membership screen as one scrolling list that sits over a soft radial gradient.
 * MembershipScreenContent adds four items in a fixed order: the close row, the logo block, the
 * feature grid, and the purchase item that membershipPurchaseItem builds from the ProductBatch and
 * the webview callback. LogoView, FeatureView and FeatureItemView each ask
 * LocaleLocal.isCompactLocale about the current locale and use the answer to pick narrower widths
 * and fewer text lines. The other composables hold no state of their own, and colours come from
 * ColorTokens and ColorPalette.
 */
package app.membership.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.locale.LocaleLocal
import app.purchase.ProductBatch
import membership2.ResetDialogFlag
import membership2.membershipPurchaseItem
import app.utils.noRippleClickable
import com.dalvoro.voyagerevealedandroid.R
import ui.theme.ColorPalette
import ui.theme.packedColor

/**
 * 背景软光晕渐变中心偏移量
 */
private val BackgroundRadialGradientCenter = Offset(0f, 0f)

/**
 * 内容区水平内边距
 */
private val MembershipContentHorizontalPadding = 14.dp

/**
 * Entry composable for the screen. queryInfo and onShowWebview are only passed through to
 * membershipPurchaseItem, and all other items ignore them.
 */
@Composable
fun MembershipScreenContent(
    queryInfo: ProductBatch,
    onShowWebview: (String) -> Unit
) {
    // This is the width of the whole screen from the configuration, not the list's measured width,
    // so the gradient size does not change with the padding.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.toFloat()
    // The gradient radius must be in pixels, so the dp width is multiplied by this factor. For
    // example, 360dp at density 3 gives a radius of 1081px.
    val density = LocalDensity.current.density
    // The state is remembered across recompositions, so the scroll position survives when
    // queryInfo changes.
    val listState = rememberLazyListState()
    // Only horizontal padding is set, so the first item starts at the list's top edge and the last
    // item ends flush at the bottom.
    val contentPadding = PaddingValues(
        horizontal = MembershipContentHorizontalPadding,
        vertical = 0.dp
    )

    // Items are added in a fixed order (close, logo, features, purchase), and the comments numbering them
    // depend on that order.
    LazyColumn(
        modifier = Modifier
            .background(
                brush = Brush.radialGradient(
                    colors = listOf(ColorTokens.backgroundGradientStart, ColorTokens.backgroundGradientEnd),
                    center = BackgroundRadialGradientCenter,
                    radius = screenWidthDp * density + 1f
                )
            )
            .fillMaxSize(),
        state = listState,
        contentPadding = contentPadding,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // item 0: CloseButton
        item { CloseButtonView() }

        // item 1: LogoView
        item { LogoView() }

        // item 2: FeatureView
        item { FeatureView() }

        // item 3: the plans and purchase
        item(content = membershipPurchaseItem(queryInfo, onShowWebview))

    }

}

/**
 * Shows a close icon at the right end of a full-width row. The whole row, not just the 24dp icon,
 * is the touch target, and its click is routed through noRippleClickable with ResetDialogFlag.
 */
@Composable
fun CloseButtonView() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable(ResetDialogFlag),
        horizontalArrangement = Arrangement.End
    ) {
        // The 12dp top padding is inside the row, so it also adds to the tappable height.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(id = R.string.close),
            modifier = Modifier
                .padding(top = 12.dp)
                .size(24.dp),
            tint = ColorPalette.swatch85.packedColor
        )
    }
}

/**
 * Draws a centred title between two hairline rules with rhombus markers, in the order rule,
 * rhombus, title, rhombus, rule. Without the text, each rule takes 96dp (80dp plus 8dp on each
 * side) and each rhombus takes 12dp, so the decorations use 216dp.
 */
@Composable
fun DividerView() {
    Row(
        modifier = Modifier
            .padding(top = 24.dp)
            .height(30.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Dp.Hairline draws a line one physical pixel thick at any density.
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .width(80.dp),
            thickness = Dp.Hairline,
            color = ColorTokens.contentColor
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_rhombus),
            contentDescription = null,
            modifier = Modifier
                .size(12.dp),
            tint = ColorTokens.contentColor
        )
        Text(
            text = stringResource(id = R.string.membership_privilege),
            modifier = Modifier
                .padding(horizontal = 8.dp),
            color = ColorTokens.contentColor,
            style = MaterialTheme.typography.titleSmall
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_rhombus),
            contentDescription = null,
            modifier = Modifier
                .size(12.dp),
            tint = ColorTokens.contentColor
        )
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .width(80.dp),
            thickness = Dp.Hairline,
            color = ColorTokens.contentColor
        )
    }
}

/**
 * Lays out four FeatureItemView cells in two rows of two and puts a hairline rule under them. A
 * compact locale gives 150dp cells (300dp per row) and a 270dp rule. Any other locale gives 170dp
 * cells (340dp per row) and a 350dp rule.
 */
@Composable
fun FeatureView() {
    // The check runs once here and is passed to every cell, so all four cells use the same width
    // and line limit.
    val isShortText = LocaleLocal.isCompactLocale(LocaleLocal.current)

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Arrangement.Start packs the two cells side by side with no gap between them. The Column
        // then centres the row as a whole.
        Row(modifier = Modifier.padding(top = 10.dp), horizontalArrangement = Arrangement.Start) {
            FeatureItemView(
                R.drawable.ic_membership_record,
                R.string.membership_privilege_record,
                isShortText,
                R.string.membership_privilege_record_desc
            )
            FeatureItemView(
                R.drawable.ic_settings_gpx,
                R.string.membership_privilege_import,
                isShortText,
                R.string.membership_privilege_import_desc,
            )
        }
        Row(modifier = Modifier.padding(top = 14.dp), horizontalArrangement = Arrangement.Start) {
            FeatureItemView(
                R.drawable.ic_settings_data_backup,
                R.string.membership_privilege_backup,
                isShortText,
                R.string.membership_privilege_backup_desc,
            )
            FeatureItemView(
                R.drawable.ic_draw_trace,
                R.string.draw_trace,
                isShortText,
                R.string.draw_trace_membship_promt,
            )

        }
        // The rule's width is set separately from the cell width, so it can be narrower or wider
        // than the rows above it.
        HorizontalDivider(
            modifier = Modifier
                .padding(top = 20.dp)
                .width(if (isShortText) 270.dp else 350.dp),
            thickness = Dp.Hairline,
            color = ColorTokens.contentColor
        )
    }
}

/**
 * Draws one feature cell: a 40dp tinted icon, a one-line title and a short description, all
 * centred. The compact flag is given between the title and description resources, so callers must
 * keep that argument order.
 */
@Composable
fun FeatureItemView(
    iconRes: Int,
    titleRes: Int,
    isShortText: Boolean,
    descRes: Int
) {
    // The column is 150dp or 170dp wide, and this width alone controls how far apart the cells in
    // a row sit.
    Column(
        modifier = Modifier.width(if (isShortText) 150.dp else 170.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            colorFilter = ColorFilter.tint(color = ColorTokens.contentColor),
        )
        Text(
            text = stringResource(id = titleRes),
            modifier = Modifier.padding(top = 4.dp),
            color = ColorTokens.contentColor,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium,
        )
        // The description stays 150dp wide even when the column is 170dp, so in a wide cell it is
        // centred with a 10dp margin on each side. Text beyond 2 lines (compact) or 3 lines
        // (otherwise) is cut off.
        Text(
            text = (stringResource(id = descRes)),
            modifier = Modifier
                .padding(top = 4.dp)
                .width(150.dp),
            color = ColorTokens.secondaryText,
            textAlign = TextAlign.Center,
            maxLines = if (isShortText) 2 else 3,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Shows the top banner: a 56dp gap, the rounded app icon with a shadow, a prompt line, and an
 * accent-coloured line made from a format string. The compact flag lowers only the line limit of
 * the last text.
 */
@Composable
fun LogoView() {
    val isShortText = LocaleLocal.isCompactLocale(LocaleLocal.current)

    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This fixed gap puts the icon 56dp below the close row, whatever the screen height.
        Spacer(modifier = Modifier.height(56.dp))
        //icon
        Image(
            painter = painterResource(id = R.drawable.app_icon),
            contentDescription = stringResource(id = R.string.app_name),
            modifier = Modifier
                .size(56.dp)
                .shadow(
                    elevation = 4.dp,
                    shape = RoundedCornerShape(12.dp),
                    spotColor = MaterialTheme.colorScheme.secondary
                )
                .clip(RoundedCornerShape(12.dp))
        )

        // No maxLines is set, so this prompt wraps to as many lines as it needs.
        Text(
            text = stringResource(R.string.membership_promt),
            modifier = Modifier.padding(top = 14.dp),
            color = ColorTokens.contentColor,
            style = MaterialTheme.typography.titleMedium
        )

        // The integer 20 fills the format placeholder in the string resource. The text is centred
        // and limited to 2 lines in compact locales and 3 lines otherwise.
        Text(
            text = stringResource(
                id = R.string.membership_free_user_limit_format,
                20
            ),
            modifier = Modifier.padding(top = 8.dp),
            color = ColorTokens.accentText,
            textAlign = TextAlign.Center,
            maxLines = if (isShortText) 2 else 3,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
