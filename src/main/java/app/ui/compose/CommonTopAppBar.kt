/*
 * Draws a 56 dp surface-colored top bar with a back arrow and a title, and tapping the arrow pops
 * the navigation back stack. The controller is either the argument or the one read from
 * LocalNavigatorState. A caller that passes nothing therefore depends on an enclosing composition
 * providing that local.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.navigation2.LocalNavigatorState
import com.dalvoro.voyagerevealedandroid.R

@Composable
fun CommonTopAppBar(title: String, navController: NavHostController? = null) {
    // Without a given controller the provided navigator is used.
    val navController = navController ?: LocalNavigatorState.current
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 32 dp clickable box around the 24 dp icon gives a larger touch target than the icon
        // alone. The Boolean that popBackStack returns is ignored, so a tap on an empty stack has
        // no further handling.
        Box(
            modifier = Modifier
                .padding(start = 10.dp, end = 4.dp)
                .size(32.dp)
                .clickable { navController.popBackStack() },
            contentAlignment = Alignment.Center
        ) {
            // The tint recolors the drawable to onSurface, so the arrow always uses the same color
            // as the title text.
            Image(
                painter = painterResource(R.drawable.ic_arrow_back),
                modifier = Modifier.size(24.dp),
                contentDescription = stringResource(R.string.back),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
            )
        }
        // The title sets no maxLines or marquee, so long text wraps inside the fixed 56 dp row
        // height.
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
