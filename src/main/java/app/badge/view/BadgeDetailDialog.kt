/*
 * Renders a modal dialog for one badge: a close control, then a card with the badge image, its
 * localized name and description, an optional scrolling grid of region options, and a footer with
 * the obtained date and a star rarity row. BadgeDetailDialog stacks these pieces from top to
 * bottom. The same BadgeViewModelAction is both the dialog's dismiss request and the close row's
 * click handler. The acquired flag in BadgeInfo dims the image, name and description. The language
 * from LocaleLocal picks the Chinese or English fields and is passed down to each grid cell, whose
 * options BadgeRules supplies by badge id.
 */
package app.badge.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.badge.model.BadgeInfo
import com.dalvoro.voyagerevealedandroid.region.RegionInfoProvider

import app.badge.BadgeRules
import app.badge.RegionOption
import app.badge.ui.BadgeViewModelAction
import app.locale.LocaleLocal
import app.ui.compose.AutoScalingText
import app.utils.noRippleClickable
import backup.BackupExporter
import ui.theme.ColorPalette
import app.util4.formatDate
import ui.theme.packedColor

/**
 * 星星等级列表，代表徽章稀有度 (1-5星)。
 */
val starLevels = arrayOf(1, 2, 3, 4, 5).asList()

/**
 * 徽章详情对话框。
 * 包含关闭按钮、徽章大图/名称/描述展示，
 * 以及可选的国家/省份展示网格。
 *
 * @param info 徽章的完整信息
 * @param dialogState 关闭对话框的回调
 */
@Composable
fun BadgeDetailDialog(
    info: BadgeInfo,
    dialogState: BadgeViewModelAction,
) = Dialog(dialogState) {
    // The close button sits in this outer Column above the Card rather than inside it, so it
    // appears as a separate circle above the card's rounded edge.
    Column {
        CloseButtonView(dialogState)
        Card(
            shape = RoundedCornerShape(14.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                contentColor = MaterialTheme.colorScheme.surfaceContainerHigh
            ),
            elevation = CardDefaults.elevatedCardElevation()
        ) {
            // The Card lays out its content as a column, so the rarity footer always renders below
            // the fixed-height main content.
            MainContentView(info)
            RarityView(info.timestamp, info.rarity)
        }
    }
}

// ─── Close Button ───────────────────────────────────────────────

/**
 * 对话框顶部居中的圆形关闭按钮。
 */
@Composable
fun CloseButtonView(dialogState: BadgeViewModelAction) {
    // The click handler is on the full-width Row, not on the icon, so a tap anywhere across the
    // top strip invokes the action.
    Row(
        Modifier
            .fillMaxWidth()
            .noRippleClickable { dialogState() },
        Arrangement.Center,
        Alignment.Top,
    ) {
        // The modifier order matters: the background is drawn before the padding, so the circle
        // covers the padding too. With 4dp of padding around a 40dp icon, the circle is 48dp
        // across.
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .background(
                    MaterialTheme.colorScheme.surfaceContainerHigh,
                    CircleShape
                )
                .padding(4.dp)
                .size(40.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
        )
    }
}

// ─── Main Content ────────────────────────────────────────────────

/**
 * 徽章主内容区域，居中排列。
 * 包含：
 * - 徽章详情大图 (108dp)，未获得时叠加圆形遮罩
 * - 徽章名称
 * - 徽章描述
 * - 国家/省份网格（列表非空时显示）
 */
@Composable
fun MainContentView(info: BadgeInfo) {
    // Only the exact language code "zh" selects the Chinese name, description and region labels;
    // every other locale falls back to the English fields.
    val isChina = LocaleLocal.current.language == "zh"
    // The column has a fixed 360dp height and centers its children vertically, so the card keeps
    // the same size whether or not the region grid is shown.
    Column(
        Modifier
            .fillMaxWidth()
            .height(360.dp),
        Arrangement.Center,
        Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.size(108.dp),
            contentAlignment = Alignment.Center
        ) {
            // The drawable is resolved by name from the badge id, for example id 12 looks up
            // "badge_12".
            Image(
                painter = painterResource(
                    BackupExporter.getDrawableId(
                        LocalContext.current,
                        "badge_${info.id}"
                    )
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )

            // The overlay is always composed, but at alpha 0 for acquired badges it is invisible.
            // Otherwise it dims the image with a 0.6-alpha circle that fills the 108dp box.
            Box(
                modifier = Modifier
                    .background(
                        ColorPalette.swatch82.packedColor.copy(alpha = if (info.acquired) 0f else 0.6f),
                        CircleShape
                    )
                    .fillMaxSize()
            )
        }

        // The text shrinks as needed between 8sp and the titleLarge size, and it is faded to 0.6
        // alpha while the badge is not acquired, to match the image overlay.
        AutoScalingText(
            text = if (isChina) info.name else info.nameEnglish,
            modifier = Modifier
                .padding(top = 28.dp)
                .alpha(if (info.acquired) 1f else 0.6f),
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurface,
            minFontSize = 8.sp,
            maxFontSize = MaterialTheme.typography.titleLarge.fontSize,
        )

        // The description uses the same shrink range and fade as the name, but with labelLarge as
        // its ceiling and 28dp side insets.
        AutoScalingText(
            text = if (isChina) info.description else info.descriptionEnglish,
            modifier = Modifier
                .padding(top = 8.dp, start = 28.dp, end = 28.dp)
                .alpha(if (info.acquired) 1f else 0.6f),
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            minFontSize = 8.sp,
            maxFontSize = MaterialTheme.typography.labelLarge.fontSize,
        )

        // 根据徽章类型加载候选国家/省份列表
        val choices = BadgeRules.getRegionOptions(info.id)
        // The grid is only composed when at least one option exists, so badges without regions
        // show no empty space here.
        if (choices.isNotEmpty()) {
            // 以 5 列网格展示国家/省份
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                modifier = Modifier
                    .padding(start = 28.dp, end = 28.dp, top = 28.dp)
                    .fillMaxWidth()
                    .height(78.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                flingBehavior = ScrollableDefaults.flingBehavior(),
            ) {
                // Each cell is 32dp tall and rows are spaced by 14dp, so the 78dp grid height (32
                // + 14 + 32) shows exactly two rows, which is 10 options across 5 columns. Any
                // further options are reached by scrolling.
                items(choices) { ProvinceCountryView(it, isChina) }
            }
        }
    }
}

/**
 * 单个国家/省份的展示单元。
 * 国家显示圆形国旗，未点亮时叠加遮罩；
 * 省份显示名称缩写/简写 + 圆形描边，未点亮时降低透明度。
 *
 * @param option 国家/省份选项数据
 * @param isChinese 是否显示中文名称
 */
@Composable
fun ProvinceCountryView(option: RegionOption, isChinese: Boolean) {
    // Both branches draw into this 32dp centered box, which sets the row height that the grid
    // height above depends on.
    Box(modifier = Modifier.size(32.dp), contentAlignment = Alignment.Center) {
        // Enabled options draw a round flag image named from the code, for example "flag_round_"
        // followed by the code. Disabled options draw text inside a circular outline instead.
        if (option.enabled) {
            // 国家：国旗 + 未点亮时的遮罩
            Image(
                painter = painterResource(
                    BackupExporter.getDrawableId(
                        LocalContext.current,
                        "flag_round_${option.code}"
                    )
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
            // The alpha modifier is placed before the background, so it fades the mask itself.
            // Required options get a fully transparent mask, and the rest are covered at 0.6
            // alpha.
            Box(
                modifier = Modifier
                    .alpha(if (option.required) 0f else 0.6f)
                    .background(ColorPalette.swatch82.packedColor, CircleShape)
                    .fillMaxSize()
            )
        } else {
            // 省份：名称简称 + 描边
            val province = RegionInfoProvider.getProvince(option.code)
            // If the province lookup returns null, or the chosen name field is null, the cell
            // shows empty text but still draws its outline.
            val text = (
                    if (isChinese) province?.nameAbbreviation
                    else province?.nameShortEnglish
                    ) ?: ""
            // Only the fontSize is taken from this style; its weight, line height and other
            // attributes are not passed to the Text.
            val style = if (isChinese) MaterialTheme.typography.titleLarge
            else MaterialTheme.typography.titleMedium
            // The text and the outline are both faded to 0.5 alpha for options that are not
            // required, so they dim together.
            Text(
                text = text,
                modifier = Modifier.alpha(if (option.required) 1f else 0.5f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = style.fontSize,
            )
            // The 1dp circular border fills the 32dp box, which draws a ring around the centered
            // label.
            Box(
                modifier = Modifier
                    .alpha(if (option.required) 1f else 0.5f)
                    .border(
                        width = 1.dp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        shape = CircleShape
                    )
                    .fillMaxSize()
            )
        }
    }
}

// ─── Rarity View ─────────────────────────────────────────────────

/**
 * 稀有度展示区域。
 * 左侧显示获得信息（若 updateTimes > 0），
 * 右侧显示"稀有度"文本 + 5 颗星星，
 * 按稀有度决定星星颜色。
 *
 * @param updateTimes 获得信息对应的数值，大于 0 时显示
 * @param rarity 稀有度（1-5）
 */
@Composable
fun RarityView(updateTimes: Long, rarity: Int) {
    Row(
        modifier = Modifier
            .padding(start = 14.dp, end = 14.dp, bottom = 8.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A timestamp of zero or below hides the obtained-date text entirely.
        if (updateTimes > 0) {
            Text(
                text = stringResource(R.string.obtained_format, formatDate(updateTimes)),
                modifier = Modifier.padding(end = 4.dp),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // The weighted spacer takes all remaining width, which pushes the rarity label and stars
        // to the right edge whether or not the date is shown.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.rarity),
            modifier = Modifier.padding(end = 4.dp),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.labelSmall,
        )

        // A star is tinted with swatch79 when its level is at most the rarity, and with swatch83
        // otherwise. For example, rarity 3 tints stars 1 to 3 with the first colour and stars 4
        // and 5 with the second. A rarity of 0 or less leaves every star in the second colour, and
        // a rarity of 5 or more fills all five.
        for (level in starLevels) {
            Image(
                painter = painterResource(R.drawable.ic_star_big),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                colorFilter = ColorFilter.tint(
                    color = if (level <= rarity) ColorPalette.swatch79.packedColor
                    else ColorPalette.swatch83.packedColor
                )
            )
        }
    }
}
