/*
 * Drives the export of recorded data to a document the user picked, and chooses the message for
 * the result. handleFilePicked rejects a missing Uri with a toast. Otherwise it runs a ContextTask
 * on the main thread, posts loading and zero progress, and records a "data_backup" event. It then
 * snapshots the tracked events and passes them, with this object, to exportData on the IO
 * dispatcher. getToastMessage maps the success flag and export type to one of four string
 * resources.
 */
package com.dalvoro.voyagerevealedandroid.business.settings.viewmodel

import android.content.Context
import android.net.Uri
import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalvoro.voyagerevealedandroid.R

import d1.ContextTask

import ef.exportData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import tf.EventTracker

import uf.MainThread
import uf.ToastUtil

import ze.ExportType

/**
 * 数据导出界面的视图模型，负责处理数据导出相关的逻辑和状态
 * 
 * 该ViewModel管理与数据导出功能相关的UI状态，包括加载状态和进度更新
 */
class DataExportViewModel : ViewModel() {
    /**
     * 表示数据导出操作是否正在进行的状态
     */
    val isLoadingLiveData = MutableLiveData<Boolean>()
    
    /**
     * 跟踪数据导出操作进度的状态
     */
    val progressLiveData = MutableLiveData<Int>()

    /**
     * 获取导出操作结果的提示消息资源ID
     * @param isSuccess 导出是否成功
     * @param exportType 导出类型，用于决定显示的消息内容
     * @return 对应的字符串资源ID
     */
    fun getToastMessage(
        isSuccess: Boolean,
        exportType: ExportType
    ): Int {
        // For example, success with VOYAGE_REVEALED gives snapshot_create_success, and failure
        // with any other type gives data_export_failed.
        val resId = if (isSuccess) {
            if (exportType == ExportType.VOYAGE_REVEALED) R.string.snapshot_create_success else R.string.data_export_success
        } else {
            if (exportType == ExportType.VOYAGE_REVEALED) R.string.snapshot_create_failed else R.string.data_export_failed
        }
        return resId
    }

    /**
     * 当用户选择要保存的文件路径后调用的方法，启动数据导出操作
     * @param context 应用程序上下文
     * @param exportType 导出类型
     * @param uri 用户选择的文件路径，为空时提示未选择文件
     */
    fun handleFilePicked(
        context: Context,
        exportType: ExportType,
        uri: Uri?
    ) {
        if (uri == null) {
            ToastUtil.showToast(R.string.select_file_empty)
            return
        }
        // 在主线程执行
        val task = ContextTask(context, 2)
        // The task runs inline when already on the main looper. Otherwise it is posted, so it runs
        // later, possibly after the export has started.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run()
        } else {
            MainThread.handler.post(task)
        }
        // postValue may be called from any thread, and observers see the values on a later
        // main-loop pass.
        isLoadingLiveData.postValue(true)
        progressLiveData.postValue(0)
        EventTracker.trackEvent("data_backup")
        // The map values are copied into a new list before the coroutine starts, so the export
        // gets a fixed snapshot.
        val events = EventTracker.events.values.toList()
        viewModelScope.launch(Dispatchers.IO) {
            // The job belongs to viewModelScope and is cancelled if the view model is cleared
            // before it finishes.
            exportData(exportType, uri, events, this@DataExportViewModel, context)
        }
    }
}
