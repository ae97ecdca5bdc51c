/*
 * Fills a ColumnScope with the export card content for one ExportType: a title, a description and
 * a centred MembershipButton that runs onStart. Each text resource is picked by a when on
 * exportType. Being an extension on ColumnScope lets the button use
 * align(Alignment.CenterHorizontally).
 */
package app.datamanagement.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.widget.button.MembershipButton
import com.dalvoro.voyagerevealedandroid.R
import model.ExportType
import ui.theme.getCardLabel
import ui.theme.getCardTitle

@Composable
fun ColumnScope.SelectFileViewContent(exportType: ExportType, enabled: Boolean, onStart: () -> Unit) {
    // Only the snapshot has its own title. Every other type, including any added later, falls to
    // the shared "others" string.
    Text(
        stringResource(
            when (exportType) {
                ExportType.VOYAGE_REVEALED -> R.string.select_export_path
                else -> R.string.select_export_path_others
            },
        ),
        style = MaterialTheme.typography.getCardTitle(),
    )
    // This when has no else, so it compiles only while its four cases cover every ExportType.
    // Adding a type then requires a description here, and likewise a label for the button below.
    Text(
        stringResource(
            when (exportType) {
                ExportType.VOYAGE_REVEALED -> R.string.export_data_desc
                ExportType.CSV -> R.string.export_data_desc_csv
                ExportType.GPX -> R.string.export_data_desc_gpx
                ExportType.FOG_MACHINE -> R.string.export_data_desc_fwss
            },
        ),
        modifier = Modifier
            .padding(top = 14.dp)
            .fillMaxWidth(),
        style = MaterialTheme.typography.getCardLabel(),
    )
    // The enabled flag and onStart are passed through unchanged, so the caller alone decides when
    // the button can be pressed and what it starts.
    MembershipButton(
        text = stringResource(
            when (exportType) {
                // The snapshot is created while the other formats export, hence the different
                // labels.
                ExportType.VOYAGE_REVEALED -> R.string.start_create
                ExportType.CSV, ExportType.GPX, ExportType.FOG_MACHINE -> R.string.start_export
            },
        ),
        enabled = enabled,
        onClick = onStart,
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = 14.dp),
    )
}
