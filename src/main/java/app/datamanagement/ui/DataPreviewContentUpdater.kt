/*
 * Forwards every argument unchanged to PointDataPreviewContent, so it always shows the point-style
 * preview whatever the format. Unlike DataPreviewContent, it requires a non-null preview.
 */
package app.datamanagement.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.l_2
import app.dataimport.TileSession
import model.CoordSystem
import model.ImportType

@Composable
fun DataPreviewContentUpdater(
    importPreview: TileSession,
    isValid: Boolean,
    importFormat: ImportType,
    importConfig: CoordSystem,
    isBusy: Boolean,
    lifecycleOwner: l_2,
) {
    PointDataPreviewContent(importPreview, isValid, importFormat, importConfig, isBusy, lifecycleOwner)
}
