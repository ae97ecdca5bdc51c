/*
 * Click handler for confirming an import. It closes the import dialog, asks the import view model
 * to import the current preview, and then merges the preview's markers into the map's marker
 * source.
 */
package app.datamanagement.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.dataimport.TileSession
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.MapMarkerViewModel
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataImportViewModel
import map.MapState
import model.ImportType

class ImportAndMergeMarkersAction(
    private val dataImportViewModel: DataImportViewModel,
    private val context: Context,
    private val importFormat: ImportType,
    private val mapMarkerViewModel: MapMarkerViewModel,
    private val markerSource: MapState,
    private val showImportDialog: MutableState<Boolean>,
    private val importPreviewState: State<TileSession?>,
) : () -> Unit {
    override fun invoke() {
        showImportDialog.value = false
        // The preview is read from state when the click happens, not when the action is built. A
        // null preview is passed to the import as it is, while the marker merge falls back to an
        // empty list.
        dataImportViewModel.doImportData(context, importFormat, importPreviewState.value)
        // merge markers
        mapMarkerViewModel.mergeMarkers(context, markerSource, importPreviewState.value?.markers ?: emptyList())
    }
}
