/*
 * Starts a data export once the user has picked a destination in the file picker, and chooses the
 * result message afterwards. A null Uri ends with a toast and nothing more; otherwise loading is
 * shown, a data_backup badge is emitted, a list of the current badges is taken, and ExportTask
 * runs on the IO dispatcher. getToastMessage maps the task's outcome and the export type to a
 * string resource.
 */
package com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.badge2.UserBadgeManager
import app.datatask.ExportTask
import app.diagnostics.DiagnosticsUtils
import app.utils.ToastHelper
import com.dalvoro.voyagerevealedandroid.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ExportType

class DataExportViewModel : ViewModel() {

    val isLoadingLiveData = MutableLiveData<Boolean>()
    val progressLiveData = MutableLiveData<Int>()

    fun handleFilePicked(context: Context, exportType: ExportType, uri: Uri?) {
        // 这里开始导出数据
        if (uri != null) {
            DiagnosticsUtils.runOnMainThread(context)
            // postValue delivers these values on the main thread later rather than at once.
            isLoadingLiveData.postValue(true) // 显示加载动画
            // 重置进度
            progressLiveData.postValue(0)
            //加载新的徽章
            UserBadgeManager.emitNewBadge("data_backup")
            // 直接导出同步数据
            val recordedSync = UserBadgeManager.state.badges.values.toList()
            // Unlike the other tasks here, this one runs on Dispatchers.IO.
            viewModelScope.launch(Dispatchers.IO) { ExportTask(uri,exportType,recordedSync,this@DataExportViewModel,context).run() }
        }else ToastHelper.showToast(R.string.select_file_empty)
    }

    /**
     * Success with VOYAGE_REVEALED gives snapshot_create_success; failure with any other type, or
     * null, gives data_export_failed.
     */
    fun getToastMessage(isSuccess: Boolean, exportType: ExportType?): Int {
        return if (isSuccess) {
            when (exportType) {
                ExportType.VOYAGE_REVEALED -> R.string.snapshot_create_success
                else -> R.string.data_export_success
            }
        } else {
            when (exportType) {
                ExportType.VOYAGE_REVEALED -> R.string.snapshot_create_failed
                else -> R.string.data_export_failed
            }
        }
    }
}
