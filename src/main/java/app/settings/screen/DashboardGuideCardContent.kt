/*
 * Fills a card body inside a Column with a guide for one DashboardGuideType: a title, a body text
 * and a fixed-size screenshot with an arrow drawn over it. The strings and the arrow's horizontal
 * shift are each picked by a when over the guide type. The two images share one Box so that the
 * arrow can be placed relative to the screenshot.
 */
package app.settings.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalvoro.voyagerevealedandroid.R
import ui.theme.getCardLabel
import ui.theme.getCardTitle

@Composable
fun ColumnScope.DashboardGuideCardContent(
    cardType: DashboardGuideType
) {
    // These when expressions have no else branch, so they compile only while FOG_STYLE_SETTINGS
    // and DRAW_TRACE are the only entries; a new entry needs a branch here, below and in xOffset.
    val title = when (cardType) {
        DashboardGuideType.FOG_STYLE_SETTINGS -> stringResource(R.string.fog_style_settings_tip_title)
        DashboardGuideType.DRAW_TRACE -> stringResource(R.string.draw_trace_tip_title)
    }
    val content = when (cardType) {
        DashboardGuideType.FOG_STYLE_SETTINGS -> stringResource(R.string.fog_style_settings_tip_content)
        DashboardGuideType.DRAW_TRACE -> stringResource(R.string.draw_trace_tip_content)
    }
    Text(
        text = title,
        style = MaterialTheme.typography.getCardTitle()
    )
    Text(
        text = content,
        modifier = Modifier
            .padding(top = 14.dp)
            .fillMaxWidth(),
        style = MaterialTheme.typography.getCardLabel()
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.pic_dashboard_guide),
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .width(270.dp)
                .height(480.dp)
        )
        // Horizontal offset of the arrow, pointing at the entry for this guide type
        val xOffset = when (cardType) {
            // Both images are centered in the same full-width Box, so x is measured from the
            // screenshot's center line: here the arrow's center lands 53dp right of it, and 23dp
            // for DRAW_TRACE.
            DashboardGuideType.FOG_STYLE_SETTINGS -> 53
            DashboardGuideType.DRAW_TRACE -> 23
        }
        // Declared after the screenshot, so it paints on top; offset shifts it after TopCenter
        // alignment without changing the Box's measured size, putting its top 22dp below the Box's
        // content top.
        Image(
            painter = painterResource(R.drawable.pic_dashboard_guide_arrow),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(x = xOffset.dp, y = 22.dp)
                .width(51.5.dp)
                .height(123.5.dp)
        )
    }

}
