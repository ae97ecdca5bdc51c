package app.monthlyreport.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dalvoro.voyagerevealedandroid.R

/** Fixed items of the monthly report list. */
object ReportScreenSingletons {
    /** The last item: the footnote under the cards. */
    val trailingItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.monthly_report_footnote),
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.labelSmall,
            textAlign = TextAlign.Center,
        )
    }
}
