/*
 * Reads two optional extras from the launching activity's intent. A non-negative debug_tab scrolls
 * the pager to that page, and a debug_route of monthly_report navigates there.
 */
package app.debug

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.navigation.NavHostController

/**
 * Applies the debug tab and debug route extras of the launching intent.
 */
internal suspend fun DebugRouteCoroutine(
    context: Context,
    pagerState: PagerState,
    navController: NavHostController
) {
    // Returns without doing anything when the context is not an Activity.
    val activity = context as? Activity ?: return
    val intent = activity.intent ?: return

    val debugTab = intent.getIntExtra("debug_tab", -1)
    if (debugTab >= 0) {
        pagerState.scrollToPage(debugTab)
    }

    val debugRoute = intent.getStringExtra("debug_route")
    when (debugRoute) {
        "monthly_report" -> {
            navController.navigate("monthly_report")
        }

        else -> Unit
    }
}
