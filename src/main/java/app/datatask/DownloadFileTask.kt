/*
 * Downloads one cloud backup file on the IO dispatcher, with a toast before it starts and another
 * if it fails.
 */
package app.datatask

import app.backup.CloudFileDownloader
import app.utils.ToastHelper
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.CloudBackupFileListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.BackupFile

/**
 * 下载云备份文件任务
 */
class DownloadFileTask(private val viewModel: CloudBackupFileListViewModel, private val file: BackupFile) {
    /** The downloaded path goes to localDownloadFile, which opens the import screen. */
    suspend fun run() {
        ToastHelper.showToast(R.string.cloud_backup_download_start)
        val path = withContext(Dispatchers.IO) { CloudFileDownloader(file).run() }
        // A null path from CloudFileDownloader counts as failure, so localDownloadFile keeps its
        // previous value.
        if (path == null) {
            ToastHelper.showToast(R.string.cloud_backup_download_failed)
        } else {
            viewModel.localDownloadFile.value = path
        }
    }
}
