/*
 * Draws the app's icon-with-text image, labelled with the app name for accessibility, at a fixed
 * size with padding on its end and bottom.
 */
package app.sysinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalvoro.voyagerevealedandroid.R

// Moved from the SystemInfoUtils hub.
@Composable
fun VoyageRevealedLogoView(modifier: Modifier) {
    // Padding comes before the size, so the image itself stays 68×16 dp and the padding adds to
    // its outer box.
    Image(
        painter = painterResource(R.drawable.app_icon_with_text),
        contentDescription = stringResource(R.string.app_name),
        modifier = modifier
            .padding(end = 14.dp, bottom = 8.dp)
            .width(68.dp)
            .height(16.dp)
    )
}
