/*
 * A no-argument action that, on each call, builds a new ShareImageRenderer from the stored
 * context, report data, style name and flag, then passes it to the callback.
 */
package monthlyreport.screen

import android.content.Context
import report.MonthlyReportData

internal class ContextAction(
    private val callback: (ShareImageRenderer) -> Unit,
    private val context: Context,
    private val config: MonthlyReportData,
    private val styleName: String,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        callback(ShareImageRenderer(context, config, styleName, enabled))
    }
}
