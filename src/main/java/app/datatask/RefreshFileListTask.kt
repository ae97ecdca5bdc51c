package app.datatask

import app.backup.CloudFileLister
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.CloudBackupFileListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.CloudBackupLoadState

/**
 * 刷新云备份文件列表任务
 */
class RefreshFileListTask(private val viewModel: CloudBackupFileListViewModel) {
    /**
     * Lists the folder of the current path off the main thread; a failed request shows FAILED, an
     * empty folder no entry.
     */
    suspend fun run() {
        val path = viewModel.pathSegments.value.joinToString("/")
        val files = withContext(Dispatchers.IO) { CloudFileLister(path).run() }
        if (files == null) {
            viewModel.loadState.value = CloudBackupLoadState.FAILED
        } else {
            viewModel.fileList.value = files
            viewModel.loadState.value = CloudBackupLoadState.SUCCESS
        }
    }
}
