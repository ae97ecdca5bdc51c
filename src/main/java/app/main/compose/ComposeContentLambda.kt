package app.main.compose

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import app.passport.map.MultiActionLambda
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import app.locale.LocaleLocal
import monthlyreport.screen.ShareButtonsContent
import privacy.LocalPrivacyState
import privacy.isDismissed
import report.MonthlyReportData

// kind 0：底部导航栏；kind 1：在指定 Locale 下显示分享按钮内容
private class ComposableLambda0(
    val kind: Int,
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : @Composable () -> Unit {
    /**
     * These constructors fix kind and slot order, keeping each kind's payload in its expected
     * position.
     */
    constructor(locale: Locale?, monthlyReport: MonthlyReportData?, text: String?, flag: Boolean) : this(1, flag, locale, monthlyReport, text)

    constructor(flag: Boolean, state: PagerState?, scope: CoroutineScope?, context: Context?) : this(0, flag, state, scope, context)

    @Composable
    override fun invoke() {
        when (kind) {
            // The first argument is true only when flag is set and the privacy state is not
            // dismissed.
            0 -> VoyageRevealedBottomBar(
                flag && !isDismissed(LocalPrivacyState.current),
                (first as PagerState).currentPage,
                MultiActionLambda(3, first, second as CoroutineScope, third as Context),
            )
            else -> {
                // The locale override applies only inside this provider's content, the share
                // buttons.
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
