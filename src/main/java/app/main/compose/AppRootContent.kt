/*
 * Builds the app's root screen from the current navigation route and the pager state. The route
 * decides whether the main screen is showing, and that one flag drives the system bar colour, the
 * bottom bar and how much Scaffold padding reaches the nav host. The pager's current page picks
 * the content background. Inside the Scaffold's content slot, the map and user guide screens are
 * composed before the Box that holds the nav host. The overlay is composed after the Scaffold,
 * outside its slots.
 */
package app.main.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.guide.screen.UserGuideScreen
import ui.map.FullMapContent
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun AppRootContent(
    navController: NavHostController,
    pagerState: PagerState,
    scope: CoroutineScope,
    context: Context,
    useNavHost: Boolean
) {
    // Collected as State, so this composable recomposes whenever the back stack changes.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route

    // A null route, when there is no back stack entry, counts as the main route.
    val isMainRoute = currentRoute == null || currentRoute == "main"

    UpdateSystemBarsColor(isMainRoute)
    observePager(pagerState)

    Scaffold(
        contentColor = MaterialTheme.colorScheme.surface,
        bottomBar = {
            ComposeContentLambda(
                isMainRoute = isMainRoute,
                pagerState = pagerState,
                scope = scope,
                context = context
            ).invoke()
        },
        content = { innerPadding ->
            FullMapContent()
            UserGuideScreen()
            // Outside the main route, or when useNavHost is off, only the top padding is kept.
            val contentPadding = if (isMainRoute && useNavHost) {
                // The full inner padding keeps the nav host clear of the bottom bar.
                innerPadding
            } else {
                // For example, with 24dp top and 80dp bottom insets only the 24dp top is kept, so
                // content reaches the bottom edge.
                PaddingValues(
                    top = innerPadding.calculateTopPadding(),
                    bottom = 0.dp,
                    start = 0.dp,
                    end = 0.dp
                )
            }
            // Transparent background on the first page, surface colour on the others.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = if (pagerState.currentPage == 0) {
                            Color.Transparent
                        } else {
                            MaterialTheme.colorScheme.surface
                        }
                    ),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The nav host gets the padding computed above and is aligned to the bottom centre
                // of the Box.
                VoyageRevealedNavHost(pagerState, navController, contentPadding)
            }
        },
    )
    // Composed after the Scaffold, outside its slots.
    AppRootOverlay()
}
