/*
 * Draws the monthly report's badge card. A title comes first, then the badges wrapped left to
 * right. Each badge is a 64 dp column holding a 48 dp picture and a name of at most two lines. The
 * picture is found by resource name, and the name shown depends on the zh flag.
 */
package monthlyreport.screen

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import backup.BackupExporter
import com.dalvoro.voyagerevealedandroid.R
import report.MonthlyBadgeItem
import ui.theme.getCardTitle

/** Badge card body: the month's new badges, each as its picture over its name. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun badgeCardContent(badges: List<MonthlyBadgeItem>, context: Context, zh: Boolean) {
    // The title and the flow row are emitted straight into the caller's layout, which decides how
    // they stack.
    Text(
        text = stringResource(R.string.monthly_report_badge_title),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.getCardTitle(),
    )
    // FlowRow starts a new line once the next 64 dp badge plus its 8 dp end padding no longer
    // fits.
    FlowRow(
        modifier = Modifier.padding(top = 8.dp),
        horizontalArrangement = Arrangement.Start,
    ) {
        // With an empty list, only the title shows and the flow row has no children.
        badges.forEach { badge ->
            Column(
                modifier = Modifier
                    .padding(end = 8.dp, bottom = 8.dp)
                    .width(64.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The drawable is looked up by name: badge id 12 gives "badge_12". The content
                // description is null, so screen readers skip the picture and read the name below
                // it.
                Image(
                    painter = painterResource(BackupExporter.getDrawableId(context, "badge_${badge.id}")),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                )
                // zh true shows name, otherwise nameEnglish. Longer names are cut to two centred
                // lines with an ellipsis.
                Text(
                    text = if (zh) badge.name else badge.nameEnglish,
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
