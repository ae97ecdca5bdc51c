/*
 * Packs two composable bodies into one class whose three untyped slots are read by position. The
 * secondary constructors fill the slots in a fixed order, and invoke casts them back in that same
 * order. In the first branch, a tab tap scrolls the pager through a coroutine and then applies the
 * screen orientation for the tapped index. In the second branch, the locale is provided as a
 * composition local around ShareButtonsContent.
 */
package app.main.compose

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import app.locale.LocaleLocal
import monthlyreport.screen.ShareButtonsContent
import dashboard.LocalPrivacyState
import dashboard.isGuideDismissed
import kotlinx.coroutines.launch
import report.MonthlyReportData

// kind 0：底部导航栏；kind 1：在指定 Locale 下显示分享按钮内容
class ComposeContentLambda(
    val kind: Int,
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : @Composable () -> Unit {
    /**
     * Fills first with the locale, second with the report and third with monthTitle; showBreakdown
     * becomes flag.
     */
    constructor(locale: Locale?, report: MonthlyReportData?, monthTitle: String?, showBreakdown: Boolean) : this(1, showBreakdown, locale, report, monthTitle)

    constructor(isMainRoute: Boolean, pagerState: PagerState?, scope: CoroutineScope?, context: Context?) : this(0, isMainRoute, pagerState, scope, context)

    @Composable
    override fun invoke() {
        when (kind) {
            // The first argument is true only when flag is set and isGuideDismissed returns false
            // for LocalPrivacyState.current.
            0 -> VoyageRevealedBottomBar(
                flag && !isGuideDismissed(LocalPrivacyState.current),
                (first as PagerState).currentPage,
            ) { index ->
                if ((first as PagerState).currentPage != index) {
                    (second as CoroutineScope).launch { PagerScrollToPageEffect(first as PagerState, index).invoke() }
                }
                // This runs on every tap, even when index equals the current page, whereas the
                // scroll is launched only when the page changes.
                applyScreenOrientation(index, third as Context)
            }
            else -> {
                val value: ProvidedValue<*> = LocaleLocal.localeLocal.provides(first as Locale)
                val monthlyReport = second as MonthlyReportData
                val text = third as String
                CompositionLocalProvider(
                    value,
                    content = { ShareButtonsContent(1, monthlyReport, text, flag)() },
                )
            }
        }
    }
}
