package app.datamanagement.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.model.ImportType
import launcher.ShareLauncher

class DataImportToggleItem(
    val importState: ImportType,
    val isImporting: State<Boolean>,
    val isLoading: State<Boolean?>,
    val onImportClick: ShareLauncher
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Input is disabled only while isLoading is true. Both null and false leave it enabled.
        SelectFileView(
            isImporting = isImporting.value,
            enableInput = isLoading.value != true,
            importState = importState,
            onImportClick = { importState -> onImportClick.apply(importState) }
        )
    }
}
