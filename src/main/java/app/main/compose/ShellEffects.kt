package app.main.compose

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.prefs.UserSettingsPreferences

/** Whether the user has already had the landscape layout; kept up to date by VoyageRevealedApp. */
object GuideTipState {
    var rotateShown = false
        private set

    fun updateRotateShown(isPortrait: Boolean) {
        if (!isPortrait) rotateShown = true
    }
}

/**
 * On start: applies the orientation of the first page and, while rotation is unlocked on the map
 * page and the user has not turned the device yet, shows the rotate tip (a limited number of times).
 */
suspend fun rotateScreenTip(pagerState: PagerState, context: Context) {
    PagerCurrentPageEffect(pagerState, context).invoke()
    if (pagerState.currentPage == 0 && UserSettingsPreferences.screenRotate.value == 0) {
        RotateTipDecrement(GuideTipState.rotateShown).invoke()
    }
}

/** Applies each page's orientation when the page changes. */
@Composable
fun observePager(pagerState: PagerState) {
    val context = LocalContext.current
    LaunchedEffect(pagerState.currentPage) {
        PagerCurrentPageEffect(pagerState, context).invoke()
    }
}
