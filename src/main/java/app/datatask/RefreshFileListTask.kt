package app.datatask

import app.backup.CloudFileLister
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.CloudBackupFileListViewModel
import model.CloudBackupLoadState

/**
 * 刷新云备份文件列表任务
 */
class RefreshFileListTask(private val viewModel: CloudBackupFileListViewModel) {
    /** Lists the folder of the current path; a failed request shows FAILED, an empty folder none. */
    suspend fun run() {
        val files = CloudFileLister(viewModel.pathSegments.value.joinToString("/")).run()
        if (files == null) {
            viewModel.loadState.value = CloudBackupLoadState.FAILED
        } else {
            viewModel.fileList.value = files
            viewModel.loadState.value = CloudBackupLoadState.SUCCESS
        }
    }
}
