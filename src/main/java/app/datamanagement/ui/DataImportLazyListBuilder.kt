/*
 * Fills a lazy list with three items in fixed order: the data guide entry, the file-selection row,
 * then the import preview. The constructor's states are handed unchanged to the two item classes,
 * which read them when composed.
 */
package app.datamanagement.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.activity.result.ActivityResultLauncher
import app.dataimport.TileSession
import model.CoordSystem
import model.ImportType
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataImportViewModel

class DataImportLazyListBuilder(
    val importState: ImportType,
    val previewState: State<Boolean>,
    val isLoading: State<Boolean>,
    val onImportClick: ActivityResultLauncher<String>,
    val isAutoImport: State<TileSession?>,
    val importResult: State<CoordSystem>,
    val isPreviewing: State<Boolean>,
    val viewModel: DataImportViewModel,
    val dialogVisible: MutableState<Boolean>
): (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item { ThirdAppDataGuideEntryView(importState) }

        // The toggle row gets previewState as its isImporting state.
        scope.item {
            DataImportToggleItem(
                importState = importState,
                isImporting = previewState,
                isLoading = isLoading,
                onImportClick = onImportClick
            ).invoke(this)
        }

        // The preview item reads its session from isAutoImport, computes false while isLoading is
        // true, and gets isPreviewing as its isAutoImport flag. dialogVisible is the caller's
        // MutableState.
        scope.item {
            DataImportPreviewItem(
                importState = importState,
                previewState = isAutoImport,
                isPreviewing = isLoading,
                importResult = importResult,
                isAutoImport = isPreviewing,
                viewModel = viewModel,
                dialogVisible = dialogVisible
            ).invoke(this)
        }
    }
}
