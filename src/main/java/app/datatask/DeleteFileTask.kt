package app.datatask

import app.backup.CloudFileDeleter
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.CloudBackupFileListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.BackupFile

/**
 * 删除云备份文件任务
 */
class DeleteFileTask(private val viewModel: CloudBackupFileListViewModel, private val file: BackupFile) {
    /** After a delete the file view closes and the folder is listed again; a failure is only logged. */
    suspend fun run() {
        if (withContext(Dispatchers.IO) { CloudFileDeleter(file).run() }.isSuccess) {
            viewModel.showingSingleFile.value = null
            viewModel.refreshFileList()
        }
    }
}
