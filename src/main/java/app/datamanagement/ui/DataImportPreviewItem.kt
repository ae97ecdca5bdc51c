/*
 * Renders the import preview inside one lazy-list item from the current tile session. It passes
 * the view model's coordinate-system handler and a callback that sets dialogVisible to true.
 */
package app.datamanagement.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.dataimport.TileSession
import model.CoordSystem
import model.ImportType
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataImportViewModel

class DataImportPreviewItem(
    val importState: ImportType,
    val previewState: State<TileSession?>,
    val isPreviewing: State<Boolean>,
    val importResult: State<CoordSystem>,
    val isAutoImport: State<Boolean>,
    val viewModel: DataImportViewModel,
    val dialogVisible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The session is read once, so the null check and the emptiness checks use the same value.
        val previewSession = previewState.value
        // The second argument is true only when not previewing and the session has a tile file,
        // badge info, marker or points entry. remember keeps one callback instance across
        // recompositions.
        DataPreviewView(
            previewSession,
            !isPreviewing.value && previewSession != null && (
                    previewSession.tileFiles.isNotEmpty() ||
                            previewSession.badgeInfos.isNotEmpty() ||
                            previewSession.markers.isNotEmpty() ||
                            previewSession.pointsList.isNotEmpty()
                    ),
            importState,
            importResult.value,
            isAutoImport.value,
            viewModel::onCoordSystemChanged,
            // Import asks for confirmation first.
            remember { { dialogVisible.value = true } }
        )

    }
}
