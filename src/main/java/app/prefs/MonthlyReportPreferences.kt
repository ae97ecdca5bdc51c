/*
 * Keeps the last viewed month as an observable Int, which reads 0 until written.
 */
package app.prefs

import com.dalvoro.voyagerevealedandroid.preference.PreferenceStore
import livedata.LiveDataPreference

object MonthlyReportPreferences : PreferenceStore("monthlyReport") {
    // 月度报告相关
    val lastViewedMonth by LiveDataPreference(intPreference("lastViewedMonth", 0))
}
