/*
 * Applies a parsed TileSession through processImportedData, reporting into the view model's
 * progress. It then replaces the parse result with an empty TileSession and starts
 * ImportFinishTask.
 */
package app.datatask

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.dataimport.TileSession
import app.dataimport.processImportedData
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataImportViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ImportType

/**
 * 导入数据任务
 */
class ImportTask(
    private val source: ImportType,
    private val tileSource: TileSession,
    private val viewModel: DataImportViewModel,
    private val context: Context
) {
    suspend fun run() {
        // 处理导入
        processImportedData(source, tileSource, viewModel.progressLiveData)
        // 清空当前解析结果
        viewModel.parseResultLiveData.postValue(TileSession())
        // 主线程执行
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // The finish step runs in viewModelScope on Dispatchers.Main, after the import has
            // returned and the empty session has been posted.
            ImportFinishTask(viewModel, context).run()
        }
    }
}
