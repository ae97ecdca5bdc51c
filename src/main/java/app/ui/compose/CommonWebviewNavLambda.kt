/*
 * Reads the title and page URL from the navigation arguments and shows them in the shared web
 * screen.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

@Composable
fun AnimatedVisibilityScope.CommonWebviewNavLambda(navBackEntry: NavBackStackEntry) {
    // A missing argument bundle or key falls back to an empty string instead of null.
    val title = navBackEntry.arguments?.getString("title") ?: ""
    val pageUrl = navBackEntry.arguments?.getString("pageUrl") ?: ""

    CommonWebviewScreen(title, pageUrl)
}
