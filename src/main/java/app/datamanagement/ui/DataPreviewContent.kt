/*
 * Lays out the data-preview section inside a Column: a title, a description, a preview body chosen
 * by import format, and a centred import button. The caller owns all state, so the section
 * recomposes whenever the preview, the validity flag or the busy flag changes. The import format
 * decides which preview composable is shown, and the button forwards clicks to onImportClick.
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
import app.dataimport.TileSession
import app.widget.button.PrimaryButton
import com.dalvoro.voyagerevealedandroid.R
import model.CoordSystem
import model.ImportType
import ui.theme.getCardLabel
import ui.theme.getCardTitle

@Composable
fun ColumnScope.DataPreviewContent(
    importFormat: ImportType,
    importPreview: TileSession?,
    isValid: Boolean,
    importConfig: CoordSystem,
    isBusy: Boolean,
    lifecycleOwner: (CoordSystem) -> Unit,
    onImportClick: () -> Unit,
) {
    Text(
        text = stringResource(R.string.data_preview),
        style = getCardTitle(MaterialTheme.typography)
    )
    Text(
        text = stringResource(R.string.data_preview_desc),
        modifier = Modifier
            .padding(top = 14.dp)
            .fillMaxWidth(),
        style = getCardLabel(MaterialTheme.typography)
    )

    // GPX, KML, CSV, LIFETIME_FOOTPRINTS and LING_GAN get the point preview, which also receives
    // validity, config, the busy flag and the config callback. Every other format gets the
    // snapshot preview with only the preview and the format.
    if (importFormat == ImportType.GPX || importFormat == ImportType.KML
        || importFormat == ImportType.CSV || importFormat == ImportType.LIFETIME_FOOTPRINTS
        || importFormat == ImportType.LING_GAN
    ) {
        PointDataPreviewContent(importPreview, isValid, importFormat, importConfig, isBusy, lifecycleOwner)
    } else {
        SnapshotDataPreviewContent(importPreview, importFormat)
    }

    // Enabled only when the data is valid and not busy: isValid true with isBusy true still
    // disables it, which blocks a second import while one is running.
    PrimaryButton(
        text = stringResource(R.string.import_data),
        onClick = onImportClick,
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = 14.dp),
        enabled = isValid && !isBusy,
    )
}
