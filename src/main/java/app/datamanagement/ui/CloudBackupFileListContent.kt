package app.datamanagement.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.CloudBackupFileListViewModel
import model.BackupFile

/**
 * 云端备份文件列表的 LazyColumn 内容
 */
class CloudBackupFileListContent(
    val isLoading: State<Boolean>,
    val progress: State<Int>,
    val model: CloudBackupFileListViewModel,
    val selectedFile: State<BackupFile?>,
    val files: State<List<BackupFile>>,
    val exportState: State<*>,
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        p1.header()
        p1.transport(isLoading.value)
        p1.progress(progress.value, model)
        // With a file selected, the file rows are replaced by that file's preview or an
        // invalid-file row; with none selected, every file is listed.
        when (val file = selectedFile.value) {
            null -> {
                // Flags mark the first and last rows, so a single file gets both true; an empty
                // list adds no file rows.
                files.value.forEachIndexed { index, backupFileInfo ->
                    p1.cloudFileItem(
                        backupFileInfo,
                        index == 0,
                        index == files.value.size - 1
                    ) {
                        model.selectFile(it)
                    }
                }
            }

            else -> {
                when {
                    // Only paths ending in ".vrss", matched case-sensitively, get the preview
                    // action.
                    file.path.endsWith(".vrss") -> {
                        p1.previewAction(file, model)
                    }

                    else -> {
                        p1.invalidFile()
                    }
                }
            }
        }
        // Export status is appended last in every branch.
        p1.exportStatus(exportState.value, files.value)
    }
}
