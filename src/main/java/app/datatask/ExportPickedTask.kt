/*
 * Reports a finished export. It shows the view model's toast for the overwrite flag and export
 * type, logs the URI, then calls DiagnosticsUtils.runOnMainThreadSafe with the context.
 */
package app.datatask

import android.content.Context
import android.net.Uri
import app.diagnostics.DiagnosticsUtils
import app.utils.ToastHelper
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataExportViewModel
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import model.ExportType

/**
 * 导出选择完成任务
 */
class ExportPickedTask(
    private val viewModel: DataExportViewModel,
    private val overwrite: Boolean,
    private val target: ExportType,
    private val uri: Uri,
    private val context: Context
) {
    fun run() {
        // 显示 Toast 提示
        val id = viewModel.getToastMessage(overwrite, target)
        ToastHelper.showToast(id)
        AppLogger.logDebug("tile", "handleFilePicked: $overwrite | $uri")

        DiagnosticsUtils.runOnMainThreadSafe(context)
    }
}
