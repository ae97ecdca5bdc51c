/*
 * Completes an import. It writes cached tiles and badge data to disk, then shows the success
 * toast, posts progress 100 and clears the loading flag.
 */
package app.datatask

import android.content.Context
import app.badge2.UserBadgeManager
import app.diagnostics.DiagnosticsUtils
import app.galvevel.FogTileCache
import app.utils.ToastHelper
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataImportViewModel
import kotlinx.coroutines.delay

/**
 * 导入完成任务
 */
class ImportFinishTask(
    private val viewModel: DataImportViewModel,
    private val context: Context
) {
    suspend fun run() {
        // 保存全部数据
        FogTileCache.saveTilesToDisk()
        // 保存徽章成就信息
        UserBadgeManager.saveToDisk()
        ToastHelper.showToast(R.string.import_success_toast)
        viewModel.progressLiveData.postValue(100)
        viewModel.isLoadingLiveData.postValue(false)

        // After a 500 ms pause, DiagnosticsUtils.runOnMainThreadSafe runs with the context.
        delay(500)
        DiagnosticsUtils.runOnMainThreadSafe(context)
    }
}
