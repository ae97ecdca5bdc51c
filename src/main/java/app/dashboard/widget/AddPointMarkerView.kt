/*
 * Draws a 24 dp add icon tinted with the theme's primary color; the null content description marks
 * it as decorative for accessibility services.
 */
package app.dashboard.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalvoro.voyagerevealedandroid.R

@Composable
fun show() {
    // The tint is read from MaterialTheme at composition, so it follows whichever color scheme
    // encloses this call.
    Image(
        painter = painterResource(id = R.drawable.ic_add),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        colorFilter = ColorFilter.tint(
            color = MaterialTheme.colorScheme.primary
        )
    )
}
