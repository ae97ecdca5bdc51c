package app.debug

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.navigation2.LocalNavigatorState
import backup.BackupExporter

@Composable
fun DebugIntentNavigationEffect(
    pagerState: PagerState
) {
    val context = LocalContext.current
    // Nothing is launched outside internal builds. Otherwise navigation runs once per entry into
    // composition.
    if (!BackupExporter.isInternalVersion(context)) return
    val controller = LocalNavigatorState.current
    LaunchedEffect(Unit) {
        DebugRouteCoroutine(context, pagerState, controller)
    }
}
