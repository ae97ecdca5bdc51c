/*
 * Builds the rows of the cloud backup file list as a lambda run on a LazyListScope. The rows are a
 * title, a path row, an operation bar, then either one row per file or a single row for the
 * selected file, and last a load-state row. Each State is read when the lambda runs, so the rows
 * show the values at that moment. Tapping a file row passes that file to model.selectNext.
 */
package app.datamanagement.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.CloudBackupFileListViewModel
import membership2.backupFileItem
import model.BackupFile
import model.CloudBackupLoadState

/**
 * 云端备份文件列表的 LazyColumn 内容
 */
class CloudBackupFileListContent(
    val isLoading: State<List<String>>,
    val progress: State<Boolean>,
    val model: CloudBackupFileListViewModel,
    val selectedFile: State<BackupFile?>,
    val files: State<List<BackupFile>>,
    val exportState: State<CloudBackupLoadState>,
) : (LazyListScope) -> Unit {

    /**
     * The row order is fixed as title, path, bar, files or selection, then status. Note that
     * isLoading supplies the path segments and progress supplies the bar's canUpToParent flag.
     */
    override fun invoke(p1: LazyListScope) {
        p1.header()
        p1.transport(isLoading.value)
        p1.progress(progress.value, model)
        when (val file = selectedFile.value) {
            null -> {
                // With three files, index 0 gets isFirst and index 2 gets isLast. A single file
                // gets both flags, and an empty list adds no file rows.
                files.value.forEachIndexed { index, backupFileInfo ->
                    p1.cloudFileItem(
                        backupFileInfo,
                        index == 0,
                        index == files.value.size - 1
                    ) {
                        model.selectNext(it)
                    }
                }
            }

            else -> {
                when {
                    // The check is a case-sensitive suffix match on the URL. A name ending in
                    // ".vrss" gets the preview row, while one ending in ".zip" gets the
                    // invalid-file row.
                    file.url.endsWith(".vrss") -> {
                        p1.previewAction(file, model)
                    }

                    else -> {
                        p1.invalidFile()
                    }
                }
            }
        }
        // This row is added in every case, whether or not a file is selected, and it gets the file
        // count.
        p1.exportStatus(exportState.value, files.value)
    }
}

// The rows of the list, each one LazyColumn item.
private fun LazyListScope.header() = item { JianguoyunTitleView() }

private fun LazyListScope.transport(pathSegments: List<String>) = item { PathSegmentsView(pathSegments) }

private fun LazyListScope.progress(canUpToParent: Boolean, model: CloudBackupFileListViewModel) = item {
    // Both bar actions share the same model and differ only by the codes 0 and 1.
    OperationBarView(canUpToParent, CloudBackupFileListAction(model, 0), CloudBackupFileListAction(model, 1))
}

private fun LazyListScope.cloudFileItem(file: BackupFile, isFirst: Boolean, isLast: Boolean, onSelect: (BackupFile) -> Unit) =
    item { CloudFileItemView(file, isFirst, isLast, onSelect) }

private fun LazyListScope.previewAction(file: BackupFile, model: CloudBackupFileListViewModel) =
    item(content = backupFileItem(file, model))

private fun LazyListScope.invalidFile() = item { CloudInvalidFileItemView() }

private fun LazyListScope.exportStatus(loadState: CloudBackupLoadState, files: List<BackupFile>) =
    item { UnnormalStateView(loadState, files.size) }
