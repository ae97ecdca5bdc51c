package app.datamanagement.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.activity.result.ActivityResultLauncher
import model.ImportType

class DataImportToggleItem(
    val importState: ImportType,
    val isImporting: State<Boolean>,
    val isLoading: State<Boolean?>,
    val onImportClick: ActivityResultLauncher<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Input is disabled only while isLoading is true. Both null and false leave it enabled.
        // The picker lists every type; the view model filters the picked files by extension.
        SelectFileView(
            isImporting.value,
            isLoading.value != true,
            importState
        ) { onImportClick.launch("*/*") }
    }
}
