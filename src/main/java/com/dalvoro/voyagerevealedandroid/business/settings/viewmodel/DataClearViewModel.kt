/*
 * Holds the screen state for wiping recorded data: a confirm-dialog flag, a loading flag and a
 * progress value, all as LiveData for the UI to observe. A full wipe takes two calls.
 * onClearButtonClick stores the RecordViewModel and opens the dialog, then onConfirmDialogOk
 * closes it, raises loading and hands this object to clearAllData on the main dispatcher.
 * clearRectBoundsList skips the dialog and passes the bounds to clearRects in the same way.
 * resetProgress puts loading and progress back to their starting values.
 */
package com.dalvoro.voyagerevealedandroid.business.settings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel

import ef.clearAllData
import ef.clearRects

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 数据清除操作视图模型
 * 负责处理数据清除相关的用户交互和状态管理。
 *
 * 该ViewModel管理数据清除过程中的UI状态，包括对话框显示、加载状态和进度跟踪。
 * 它与RecordViewModel协作，以执行实际的数据清除操作。
 *
 * @property recordViewModel 与数据库交互的ViewModel
 * @property showConfirmDialog 控制确认对话框显示的状态
 * @property isLoadingLiveData 表示数据清除操作是否正在进行的状态
 * @property progressLiveData 跟踪数据清除操作进度的状态
 */
class DataClearViewModel : ViewModel() {
    /**
     * Only onClearButtonClick sets this. It stays null until the first click and afterwards keeps
     * the instance from the latest click.
     */
    var recordViewModel: RecordViewModel? = null

    // 对话框显示的状态
    val showConfirmDialog = MutableLiveData(false)
    val isLoadingLiveData = MutableLiveData(false)
    val progressLiveData = MutableLiveData(0)

    /**
     * 当用户点击清除按钮时调用的方法
     * 触发确认对话框的显示。
     *
     * @param recordViewModel 与数据库交互的ViewModel
     */
    fun onClearButtonClick(recordViewModel: RecordViewModel) {
        this.recordViewModel = recordViewModel
        showConfirmDialog.value = true
    }

    /**
     * 当用户确认清除数据操作时调用的方法
     * 执行数据清除操作。
     */
    fun onConfirmDialogOk() {
        showConfirmDialog.value = false
        // These are synchronous setValue writes, so callers must be on the main thread, as
        // LiveData requires.
        isLoadingLiveData.value = true
        viewModelScope.launch(Dispatchers.Main) {
             clearAllData(this@DataClearViewModel)
        }
    }

    /**
     * 按列表清除选中的足迹
     *
     * @param boundsList 选中的足迹边界列表
     */
    fun clearRectBoundsList(boundsList: List<DoubleArray>) {
        isLoadingLiveData.value = true
        // Progress is zeroed here but not in onConfirmDialogOk, which keeps whatever value
        // resetProgress last left.
        progressLiveData.value = 0
        viewModelScope.launch(Dispatchers.Main) {
            clearRects(boundsList, this@DataClearViewModel)
        }
    }

    /**
     * 关闭确认对话框的方法
     */
    fun dismissConfirmDialog() {
        showConfirmDialog.value = false
    }

    /**
     * 重置加载状态和进度的方法
     */
    fun resetProgress() {
        // This is the only place in this class that lowers the loading flag.
        isLoadingLiveData.value = false
        progressLiveData.value = 0
    }

}
