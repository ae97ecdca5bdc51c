/*
 * A suspend callback that reapplies the screen orientation for the pager's current page, but only
 * when getUserAuthorization2() yields true; a false or null value leaves the orientation
 * unchanged.
 */
package app.main.compose

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import app.prefs.UserSettingsPreferences

internal class PagerCurrentPageEffect(
    val pagerState: PagerState,
    val appContext: Context,
) : suspend () -> Unit {
    // 按用户偏好处理当前页面的屏幕方向
    override suspend fun invoke() {
        if (UserSettingsPreferences.getUserAuthorization2().getValue() == true) {
            applyScreenOrientation(pagerState.currentPage, appContext)
        }
    }
}
