/*
 * Coordinates two destructive actions: clearing all recorded data after confirmation, and clearing
 * only the areas drawn in trace-eraser mode. The full clear is refused while an automatic cloud
 * backup runs, and otherwise opens a dialog whose OK button launches DataClearTask. Both tasks
 * receive this view model and share the loading and progress LiveData, which resetProgress returns
 * to idle.
 */
package com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.CloudBackup
import app.datatask.ClearRegionTask
import app.datatask.DataClearTask
import app.utils.ToastHelper
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel
import dashboard.BoundsType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DataClearViewModel : ViewModel() {

    // 是否显示确认对话框
    val showConfirmDialog = MutableLiveData(false)

    var recordViewModel: RecordViewModel? = null
    val isLoadingLiveData = MutableLiveData<Boolean>(false)
    val progressLiveData = MutableLiveData<Int>(0)

    /**
     * While an automatic cloud backup runs, clearing is refused with a toast; otherwise the
     * confirm dialog opens.
     */
    fun tryToDelete(recordViewModel: RecordViewModel) {
        if (CloudBackup.autoBackupRunning.value as Boolean) {
            ToastHelper.show(R.string.cloud_backup_auto_in_progress_tip)
        } else {
            onClearButtonClick(recordViewModel)
        }
    }

    fun onClearButtonClick(recordViewModel: RecordViewModel) {
        // Keeps the caller's RecordViewModel in the public field before the dialog opens.
        this.recordViewModel = recordViewModel
        showConfirmDialog.value = true
    }

    fun dismissConfirmDialog() {
        showConfirmDialog.value = false
    }

    fun onConfirmDialogOk() {
        showConfirmDialog.value = false
        // Progress is not reset here, unlike in clearRectBoundsList; it returns to 0 only through
        // resetProgress or a region clear.
        isLoadingLiveData.value = true
        viewModelScope.launch(Dispatchers.Main) { DataClearTask(this@DataClearViewModel).run() }
    }

    fun resetProgress() {
        isLoadingLiveData.value = false
        progressLiveData.value = 0
    }

    /**
     * Each entry has the shape produced by TraceEraserViewModel.addNewBounds: a shape type plus
     * four coordinates.
     */
    fun clearRectBoundsList(boundsList: List<Pair<BoundsType, DoubleArray>>) {
        isLoadingLiveData.value = true
        progressLiveData.value = 0
        viewModelScope.launch(Dispatchers.Main) { ClearRegionTask(boundsList, this@DataClearViewModel).run() }
    }

}
