/*
 * Adds an icon button that opens the monthly report screen by navigating with the navigator taken
 * from the composition.
 */
package monthlyreport.widget

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.navigation2.LocalNavigatorState
import com.dalvoro.voyagerevealedandroid.R

/** The passport's way into the monthly report (route "monthly_report"). */
@Composable
fun MonthlyReportEntryButton(modifier: Modifier = Modifier) {
    // The navigator is read from the composition local, so the button uses whatever navigator the
    // enclosing screen provides.
    val navController = LocalNavigatorState.current
    IconButton(onClick = { navController.navigate("monthly_report") }, modifier = modifier) {
        // The report's title string serves as the icon's content description, so screen readers
        // announce the button's target.
        Icon(
            painter = painterResource(R.drawable.ic_monthly_report),
            contentDescription = stringResource(R.string.monthly_report_title),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}
