/*
 * Renders a swipeable banner that shows the user's level, unlocked area and explored percentage on
 * separate pages, and opens a detail popup for the page that is tapped. LevelInfoView collects
 * three state values from UserInfoViewModel and passes their current values to PagerContentView
 * for each page index. It also holds the index of the open popup in an int state, where -1 means
 * none. Every popup is shown through PopupViewContainer, and its dismiss callback writes -1 back
 * to close it. The level popup works out progress toward the next level from the
 * FogLevelCalculator thresholds and the UserBadgeManager state.
 */
package app.gps

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.lifecycle.viewmodel.compose.viewModel
import app.utils.dpToPx
import app.ui.compose.AreaInfoView
import app.prefs.UserSettingsPreferences
import app.badge2.FogLevelCalculator
import app.badge2.UserBadgeManager
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.user.UserInfoViewModel

val defaultWidth: Dp = 155.dp

/** Pages of the level banner, in PagerContentView order. */
val dashboardPages = listOf(R.string.level, R.string.area, R.string.percentage)

/**
 * Page 1 of the banner shows the area label and the area value, shortened by AreaInfoView.Content
 * with abbreviate set to true.
 */
@Composable
fun AreaView(areaFactor: Double) {
    Row(
        modifier = Modifier
            .width(152.dp)
            .fillMaxHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextLabel(stringResource(R.string.area))
        AreaInfoView.Content(areaFactor, abbreviate = true)
    }
}

@Composable
fun AreaPopupView(areaFactor: Double, resultListener: () -> Unit) {
    // observeAsState(0) yields 0 until the preference LiveData emits, so the popup can draw before
    // the stored settings load.
    val areaUnitPref = UserSettingsPreferences.areaUnit2.observeAsState(0)
    val numberFormatPref = UserSettingsPreferences.numberFormat2.observeAsState(0)

    PopupViewContainer(onDismissRequest = resultListener) {
        // The content call returns a ColumnScope lambda, and it is invoked here with the
        // container's column as its receiver.
        AreaPopupContent(
            areaFactor = areaFactor,
            levelState = areaUnitPref,
            unitState = numberFormatPref
        )(this)
    }
}

@Composable
fun LevelInfoView() {
    // The page count comes from dashboardPages, so a new page also needs a branch in
    // PagerContentView and in the popup when below.
    val pagerState = rememberPagerState { dashboardPages.size }
    val viewModel: UserInfoViewModel = viewModel()
    val level = viewModel.level.collectAsState()
    val area = viewModel.area.collectAsState()
    val percentage = viewModel.percentage.collectAsState()
    // Page whose detail popup is shown, -1 when no popup is open
    val guide = remember { mutableIntStateOf(-1) }

    Box {
        Banner(
            pagerState, Modifier
                .width(160.dp)
                .fillMaxHeight(),
            onPageClick = { guide.intValue = it }
        ) { index ->
            PagerContentView(
                index, level.value, area.value, percentage.value
            )
        }

        BannerIndicator(pagerState, modifier = Modifier.padding(start = 4.dp, top = 24.dp))
    }

    // Only 0, 1 and 2 open a popup, and any other value, including -1, shows nothing.
    when (guide.intValue) {
        0 -> LevelInfoPopupView(
            resultListener = { guide.intValue = -1 }
        )

        1 -> AreaPopupView(
            areaFactor = area.value,
            resultListener = { guide.intValue = -1 }
        )

        2 -> PercentagePopupView(
            percentage = percentage.value,
            resultListener = { guide.intValue = -1 }
        )
    }
}

@Composable
fun LevelInfoPopupView(resultListener: () -> Unit) {
    val areaUnitPref = UserSettingsPreferences.areaUnit2.observeAsState(0)
    val numberFormatPref = UserSettingsPreferences.numberFormat2.observeAsState(0)

    val userLevel = UserBadgeManager.state

    val predefinedFogThresholds = FogLevelCalculator.thresholds

    // The area the user has unlocked
    val currentLevelDelta: Double = userLevel.area

    // The area that needs to be reached from the last level to the next level
    val totalSteps: Double
    // Fraction of the current level the user has already reached
    val progress: Double

    // At level 3000 or higher no threshold is read, progress is pinned at full and nothing
    // remains, which also avoids dividing by a zero span.
    if (userLevel.level >= 3000) {
        totalSteps = 0.0
        progress = 1.0
    } else {
        // With thresholds[level] = 100, thresholds[level + 1] = 300 and an unlocked area of 150,
        // totalSteps is 200 and progress is (150 − 100) / 200 = 0.25.
        totalSteps = predefinedFogThresholds[userLevel.level + 1] - predefinedFogThresholds[userLevel.level]
        progress = (currentLevelDelta - predefinedFogThresholds[userLevel.level]) / totalSteps
    }

    // The area the user still needs to reach the next level
    val remainingSteps: Double = if (userLevel.level >= 3000) {
        0.0
    } else {
        // With the same numbers, the remaining amount is 300 − 150 = 150 in the threshold units.
        predefinedFogThresholds[userLevel.level + 1] - currentLevelDelta
    }

    // The remaining amount is formatted in the short style, using the user's area unit and number
    // format preferences.
    val remainingText = AreaInfoView.formatDistance(
        distanceMeters = remainingSteps,
        short = true,
        unit = areaUnitPref.value,
        format = numberFormatPref.value
    )

    PopupViewContainer(onDismissRequest = resultListener) {
        LevelInfoPopupContent(
            progress = progress,
            levelText = remainingText,
            levelState = areaUnitPref,
        )(this)
    }
}

/**
 * @param percentage Unit: %
 */
@Composable
fun PercentagePopupView(percentage: Double, resultListener: () -> Unit) {
    PopupViewContainer(onDismissRequest = resultListener) {
        PercentagePopupContent(percentage = percentage)(this)
    }
}

@Composable
fun LevelView(level: Int) {
    Row(
        modifier = Modifier
            .width(152.dp)
            .fillMaxHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextLabel(stringResource(R.string.level))
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = level.toString(),
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}

@Composable
fun PopupViewContainer(
    onDismissRequest: () -> Unit,
    contents: @Composable ColumnScope.() -> Unit
) {
    // The popup is anchored bottom-start and shifted 8dp right and 52dp up, since the y offset is
    // negated; dp values are converted to whole pixels.
    val xOffsetPx = dpToPx(8f).toInt()
    val yPx = dpToPx(52f).toInt()

    Popup(
        alignment = Alignment.BottomStart,
        offset = IntOffset(x = xOffsetPx, y = -yPx),
        onDismissRequest = onDismissRequest,
        content = { PopupViewContainerContent(contents)() }
    )
}

/** The small downward triangle under a popup card, pointing at the bar below it. */
@Composable
fun divider(modifier: Modifier) {
    // The triangle uses the same surfaceContainer colour as the popup card, so it reads as part of
    // the card.
    Canvas(modifier.size(width = 12.dp, height = 6.dp), onDraw = TriangleDrawer(MaterialTheme.colorScheme.surfaceContainer, 0))
}

@Composable
fun PercentageView(percentage: Double) {
    Row(
        modifier = Modifier
            .width(152.dp)
            .fillMaxHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextLabel(stringResource(R.string.percentage))
        // Shows six decimals in the default locale, so 0.0123 renders as 0.012300, followed by a
        // smaller, slightly lowered percent sign.
        Text(
            text = "%.6f".format(percentage),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onSurface
        )
        Text(
            modifier = Modifier.padding(
                start = 2.dp,
                top = 2.dp
            ),
            text = "%",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}

@Composable
fun TextLabel(text: String) {
    // Side padding and a 14dp bottom pad raise the label above the value, which is vertically
    // centred in the row.
    Text(
        modifier = Modifier.padding(
            start = 14.dp,
            end = 14.dp,
            bottom = 14.dp
        ),
        text = text,
        style = MaterialTheme.typography.labelSmall,
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center
    )
}

@Composable
fun PagerContentView(
    index: Int,
    level: Int,
    areaFactor: Double,
    percentage: Double
) {
    // The index follows the order of dashboardPages, and any index outside 0 to 2 renders an empty
    // page.
    when (index) {
        0 -> LevelView(level)
        1 -> AreaView(areaFactor)
        2 -> PercentageView(percentage)
    }
}
