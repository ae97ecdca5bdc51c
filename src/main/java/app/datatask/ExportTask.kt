/*
 * Exports a backup to the given URI and passes the outcome to ExportPickedTask.
 * BackupExporter.exportBackup writes the data while reporting into the view model's progress. Its
 * Boolean result becomes the overwrite flag.
 */
package app.datatask

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import backup.BackupExporter
import backup.exportBackup
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataExportViewModel
import com.dalvoro.voyagerevealedandroid.manager.AppContext
import com.dalvoro.voyagerevealedandroid.user.UserBadgeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ExportType

/**
 * 导出任务类
 */
class ExportTask(
    /** 导出Uri */
    private val uri: Uri,
    /** 目标类型 */
    private val target: ExportType,
    /** 已获得的徽章 */
    private val cachedTiles: List<UserBadgeInfo>,
    private val viewModel: DataExportViewModel,
    private val context: Context
) {
    suspend fun run() {
        val application = AppContext.getApplication()
        val exported = BackupExporter.exportBackup(
            exporter = target,
            application = application,
            uri = uri,
            cachedTiles = cachedTiles,
            progress = viewModel.progressLiveData
        )

        // 关闭加载提示
        viewModel.isLoadingLiveData.postValue(false)

        // 主线程执行
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // This runs in viewModelScope on Dispatchers.Main, so the toast is shown from the main
            // thread, and the work is cancelled if the view model is cleared.
            ExportPickedTask(
                viewModel = viewModel,
                overwrite = exported,
                target = target,
                uri = uri,
                context = context
            ).run()
        }
    }
}
