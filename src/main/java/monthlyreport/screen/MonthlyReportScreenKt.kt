/*
 * Builds a monthly report screen in Compose: a top bar, a month switcher, and a body that shows a
 * spinner, a failure message or the report list, depending on the view model's state. State flows
 * from MonthlyReportViewModel.uiState into monthlyReportScreen, which hands year, month and report
 * fields down to card composables, while the arrow buttons call back into the view model to change
 * month. The card views each wrap a content object in RoundCardWithPadding and are reused by
 * monthlyReportLongImageView, which lays every section out in a plain Column. shareButtonsView
 * builds two save actions, and both buttons read one isSavingImage flag. formatMonthLabel supplies
 * the month caption for the switcher and the share labels.
 */
package monthlyreport.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.membership.view.RedemptionPageLambda
import app.ui.compose.AreaInfoView
import app.ui.compose.CommonTopAppBar
import app.ui.compose.RoundCardWithPadding
import app.ui.compose.HorizontalSpacer
import app.util.rememberSaveImageWithPermission
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.monthlyreport.viewmodel.MonthlyReportViewModel
import app.locale.LocaleLocal
import report.MonthlyBadgeItem
import report.MonthlyRegionItem
import report.MonthlyReportData
import app.prefs.UserSettingsPreferences
import ui.theme.getCardLabel
import java.text.DateFormatSymbols
import java.util.Locale

@Composable
fun monthlyReportScreen() {
    // The view model is scoped to the nearest ViewModelStoreOwner, so recompositions get the same
    // instance and keep the loaded month.
    val owner = LocalViewModelStoreOwner.current
    // Without an owner, checkNotNull throws IllegalStateException with this message rather than
    // letting viewModel fail later.
    checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
    val vm: MonthlyReportViewModel = viewModel(
        viewModelStoreOwner = owner,
    )
    // collectAsState recomposes this screen on every emission of uiState, so loading, month and
    // report changes redraw the switcher and body together.
    val state by vm.uiState.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
    ) {
        CommonTopAppBar(
            title = stringResource(R.string.monthly_report_title),
        )

        monthSwitcherView(
            year = state.year,
            month = state.month,
            hasPrevMonth = state.hasPrevMonth,
            hasNextMonth = state.hasNextMonth,
            onPrev = { vm.loadPrevMonth() },
            onNext = { vm.loadNextMonth() },
        )

        // Null means the user has not toggled the mask yet. The value lives in remember without a
        // key, so it survives recomposition but is kept when the month changes and is lost on
        // configuration change.
        var maskOverride by remember { mutableStateOf<Boolean?>(null) }
        val report = state.report
        // Loading is checked before the null report, so while a month is being fetched the spinner
        // shows even if report is null or still holds older data.
        when {
            state.isLoading -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }
            report == null -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.monthly_report_load_failed),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
            else -> {
                monthlyReportContentView(
                    report = report,
                    maskGlobalHex = maskOverride ?: report.provinces.isEmpty(),
                    onMaskGlobalHexChange = { maskOverride = it },
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

@Composable
internal fun monthSwitcherView(
    year: Int,
    month: Int,
    hasPrevMonth: Boolean,
    hasNextMonth: Boolean,
    onPrev: () -> Unit,
    onNext: () -> Unit,
) {
    // Only the language code is compared, so every Chinese locale region gets the Chinese label
    // format.
    val zh = LocaleLocal.current.language == "zh"
    val label = formatMonthLabel(year, month, zh)

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // enabled=false on IconButton already blocks clicks, and the tint below only dims the
        // arrow to 30% alpha as a visual cue.
        IconButton(onClick = onPrev, enabled = hasPrevMonth) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                tint = if (hasPrevMonth) {
                    MaterialTheme.colorScheme.onSurface
                } else {
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)
                },
            )
        }
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 14.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )
        IconButton(onClick = onNext, enabled = hasNextMonth) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = null,
                tint = if (hasNextMonth) {
                    MaterialTheme.colorScheme.onSurface
                } else {
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)
                },
            )
        }
    }
}

@Composable
internal fun monthlyReportContentView(
    report: MonthlyReportData,
    maskGlobalHex: Boolean,
    onMaskGlobalHexChange: (Boolean) -> Unit,
    modifier: Modifier,
) {
    // The list items come from the RedemptionPageLambda object built with the same report and mask
    // state that the screen owns.
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        content = RedemptionPageLambda(
            report = report,
            maskGlobalHex = maskGlobalHex,
            onMaskGlobalHexChange = onMaskGlobalHexChange,
        ),
    )
}

/**
 * Renders every section in a non-lazy Column, so all cards are composed at once with a brand
 * header and month title on top.
 */
@Composable
internal fun monthlyReportLongImageView(
    report: MonthlyReportData,
    monthLabel: String,
    maskGlobalHex: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(bottom = 14.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // Brand header (icon + name).
        Row(
            modifier = Modifier
                .padding(start = 18.dp, end = 18.dp, top = 20.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.app_icon),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clip(RoundedCornerShape(8.dp)),
            )
            // An empty weighted Box pushes the app name to the far end of the row, away from the
            // icon.
            Box(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(R.string.app_name),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
        }

        Text(
            text = monthLabel,
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )

        // The hero, calendar and level cards always render, while the sections below appear only
        // when their data lists are non-empty.
        heroCardView(report)
        calendarCardView(report)

        if (report.visitedPoints.isNotEmpty()) {
            // The toggle callback is a no-op and clickable is false, so this copy shows the mask
            // exactly as passed in and cannot change it.
            pixelMapCardView(report, maskGlobalHex = maskGlobalHex, onMaskGlobalHexChange = {}, clickable = false)
        }

        // The region card shows if either countries or provinces has entries, so a report with
        // provinces but no countries still gets it.
        if (report.countries.isNotEmpty() || report.provinces.isNotEmpty()) {
            regionCardView(report)
        }

        if (report.newBadges.isNotEmpty()) {
            badgeCardView(report.newBadges)
        }

        levelCardView(report)
    }
}

@Composable
internal fun shareButtonsView(report: MonthlyReportData, maskGlobalHex: Boolean) {
    val context = LocalContext.current
    val locale = LocaleLocal.current
    val zh = locale.language == "zh"
    // The label comes from the report's own year and month, not from the switcher state.
    val monthLabel = formatMonthLabel(report.year, report.month, zh)

    val saveImageWithPermission = rememberSaveImageWithPermission()
    // One flag disables both buttons while true, but it is handed only to ShareCaptureAction, so
    // only that action can set or clear it.
    val isSavingImage = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .padding(start = 14.dp, end = 14.dp, top = 14.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
    ) {
        OutlinedButton(
            modifier = Modifier.weight(1f),
            enabled = !isSavingImage.value,
            onClick = ShareCaptureAction(
                1,
                context,
                saveImageWithPermission,
                isSavingImage,
                locale,
                report,
                monthLabel,
                maskGlobalHex,
            ),
            content = { Text(stringResource(R.string.monthly_report_save_long_image)) },
        )
        HorizontalSpacer(14.dp)
        // ContextAction gets the same report, label and mask but not the saving flag, so clicking
        // it does not disable the buttons.
        OutlinedButton(
            modifier = Modifier.weight(1f),
            enabled = !isSavingImage.value,
            onClick = ContextAction(
                saveImageWithPermission,
                context,
                report,
                monthLabel,
                maskGlobalHex,
            ),
            content = { Text(stringResource(R.string.monthly_report_save_square_image)) },
        )
    }
}

@Composable
internal fun heroCardView(report: MonthlyReportData) {
    // observeAsState(0) yields 0 until the preference LiveData emits, so the first frame formats
    // with unit 0.
    val areaUnitState = UserSettingsPreferences
        .areaUnit2
        .observeAsState(0)
    val areaUnit = areaUnitState.value
    val numberFormatState = UserSettingsPreferences
        .numberFormat2
        .observeAsState(0)
    // The suffix is the unit's suffix with a superscript two appended; if unitSuffix returned "km"
    // this would be "km²".
    val areaSuffix = AreaInfoView.unitSuffix(areaUnit) + "²"

    RoundCardWithPadding {
        // The state objects themselves, not just their values, are passed in, so the content reads
        // current preferences when it runs inside the card.
        with(HeroCardContent(report, areaSuffix, areaUnitState, numberFormatState)) { invoke() }
    }
}

@Composable
internal fun calendarCardView(report: MonthlyReportData) {
    RoundCardWithPadding {
        with(CalendarCardContent(report)) { invoke() }
    }
}

@Composable
internal fun pixelMapCardView(
    report: MonthlyReportData,
    maskGlobalHex: Boolean,
    onMaskGlobalHexChange: (Boolean) -> Unit,
    clickable: Boolean = true,
) {
    RoundCardWithPadding {
        with(PixelMapCardContent(report, maskGlobalHex, clickable, onMaskGlobalHexChange)) { invoke() }
    }
}

@Composable
internal fun regionCardView(report: MonthlyReportData) {
    RoundCardWithPadding {
        regionCardContent(report)
    }
}

@Composable
internal fun regionChipView(name: String, isFirstVisit: Boolean) {
    Row(
        modifier = Modifier
            .padding(end = 8.dp, bottom = 8.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = name,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelMedium,
        )
        // The first-visit tag is added after the name only when the flag is set, in the primary
        // color and a smaller style.
        if (isFirstVisit) {
            Text(
                text = stringResource(R.string.monthly_report_first_visit),
                modifier = Modifier.padding(start = 4.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun regionGroupView(name: String, items: List<MonthlyRegionItem>) {
    val zh = LocaleLocal.current.language == "zh"

    // The header joins the group name and item count with a middle dot, so a group "X" with three
    // items reads "X · 3".
    Text(
        text = "$name · ${items.size}",
        modifier = Modifier.padding(top = 12.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = getCardLabel(MaterialTheme.typography),
    )
    // FlowRow wraps chips onto new lines, and each chip's end and bottom padding supplies the gaps
    // between them.
    FlowRow(
        modifier = Modifier.padding(top = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        items.forEach { item ->
            val displayName = if (zh) item.name else item.nameEnglish
            regionChipView(name = displayName, isFirstVisit = item.isFirstVisit)
        }
    }
}

@Composable
internal fun badgeCardView(badges: List<MonthlyBadgeItem>) {
    // The locale flag and context are read here, in composition, and passed into badgeCardContent
    // as plain values.
    val zh = LocaleLocal.current.language == "zh"
    val context = LocalContext.current
    RoundCardWithPadding {
        badgeCardContent(badges, context, zh)
    }
}

@Composable
internal fun levelCardView(report: MonthlyReportData) {
    val areaUnitState = UserSettingsPreferences
        .areaUnit2
        .observeAsState(0)
    val numberFormatState = UserSettingsPreferences
        .numberFormat2
        .observeAsState(0)
    // levelUp is the end level minus the start level: from level 4 to 6 gives 2, and an unchanged
    // level gives 0.
    val levelUp = report.levelEnd - report.levelStart

    RoundCardWithPadding {
        with(LevelCardContent(report, levelUp, areaUnitState, numberFormatState)) { invoke() }
    }
}

@Composable
internal fun statItemView(
    label: String,
    value: String,
    unit: String,
    modifier: Modifier = Modifier,
) {
    Column(verticalArrangement = Arrangement.Top) {
        Row(horizontalArrangement = Arrangement.Start) {
            Text(
                text = value,
                modifier = Modifier.alignByBaseline(),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )
            // isBlank also treats whitespace-only units as absent, so no unit text or its 3dp
            // padding is added.
            if (!unit.isBlank()) {
                Text(
                    text = unit,
                    modifier = Modifier
                        .padding(start = 3.dp)
                        .alignByBaseline(),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        Text(
            text = label,
            modifier = Modifier.padding(top = 2.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

fun formatMonthLabel(year: Int, month: Int, zh: Boolean): String {
    // A zero year or month is treated as unset and yields an empty label, which the switcher then
    // shows as blank text.
    if (year == 0 || month == 0) return ""
    return if (zh) {
        "$year 年 $month 月"
    } else {
        // The months array is zero-based, so month 1 maps to index 0 ("January") and month 3 gives
        // "March Y". A negative month throws ArrayIndexOutOfBoundsException.
        val monthName = DateFormatSymbols(Locale.ENGLISH).months[month - 1]
        "$monthName $year"
    }
}
