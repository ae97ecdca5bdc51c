/*
 * Takes the files picked for import and keeps only those whose display name ends with the
 * extension for the chosen ImportType. It passes them, with this object, to importFiles on the IO
 * dispatcher. doImportData sends an existing ParseResult to importParsedData. doImportDrawTrace
 * wraps hand-drawn points as a one-segment ParseResult and takes that same route. Both launching
 * paths run a ContextTask on the main thread and post loading true and progress zero first. A map
 * state for import preview is created once per view model and returned by getMapState.
 */
package com.dalvoro.voyagerevealedandroid.business.settings.viewmodel

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cf.ParseResult

import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppContextProvider
import com.dalvoro.voyagerevealedandroid.manager.DebugLog
import com.dalvoro.voyagerevealedandroid.manager.StringFormatter

import d1.ContextTask

import ef.importParsedData
import ef.importFiles

import kf.MapConfig
import kf.MapMode
import kf.MapStateFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import tf.EventTracker

import uf.MainThread
import uf.ToastUtil

import ze.ImportType

/**
 * 数据导入界面的视图模型，负责处理数据导入相关的逻辑和状态
 * <p/>
 * 该ViewModel管理与数据导入功能相关的UI状态，包括加载状态和进度更新
 */
class DataImportViewModel : ViewModel() {
    /**
     * This is built once, with a fixed center, zoom level 4 and desired zoom 14.0. Like the view
     * model, it survives configuration changes.
     */
    private val mapState = MapStateFactory.create(MapMode.IMPORT_PREVIEW, MapConfig(center = doubleArrayOf(39.915, 116.4038), zoomLevel = 4, desiredZoom = 14.0))

    /**
     * 表示是否已选择导入文件的状态
     */
    val isReselectFileLiveData = MutableLiveData<Boolean>()

    /**
     * 表示数据导入操作是否正在进行的状态
     */
    val isLoadingLiveData = MutableLiveData<Boolean>()

    /**
     * 跟踪数据导入操作进度的状态
     */
    val progressLiveData = MutableLiveData<Int>()

    /**
     * 解析导入数据的结果
     */
    val parseResultLiveData = MutableLiveData<ParseResult>()

    /**
     * 当用户选择要导入的文件路径后调用的方法，启动数据解析操作
     * <p/>
     * @param context 应用程序上下文
     * @param importType 导入类型
     * @param uris 要导入的文件路径列表
     */
    fun handleFilePicked(
        context: Context,
        importType: ImportType,
        uris: List<Uri>
    ) {
        // An empty selection ends here with a toast and no state change.
        if (uris.isEmpty()) {
            ToastUtil.showToast(R.string.select_file_empty)
            return
        }
        // Three CSV-based types share ".csv". DRAW_TRACE maps to the empty string, which every
        // name ends with, so that type lets all files through, even ones whose name could not be
        // read.
        val extensionFilter = when (importType) {
            ImportType.GPX -> ".gpx"
            ImportType.KML -> ".kml"
            ImportType.FOG_MACHINE -> ".fwss"
            ImportType.VOYAGE_REVEALED -> ".vrss"
            ImportType.CSV -> ".csv"
            ImportType.LIFETIME_FOOTPRINTS -> ".csv"
            ImportType.LING_GAN -> ".csv"
            ImportType.DRAW_TRACE -> ""
        }
        val filteredUris = uris.filter { uri ->
            // 查询文件显示名称，按扩展名过滤
            val cursor: Cursor? = AppContextProvider.provide().contentResolver.query(uri, null, null, null, null)
            val fileName = if (cursor == null) {
                ""
            } else {
                // use closes the cursor even if reading from it throws.
                val name = cursor.use {
                    val columnIndex = it.getColumnIndex("_display_name")
                    if (columnIndex >= 0 && it.moveToFirst()) it.getString(columnIndex) else null
                }
                name ?: ""
            }
            // The match ignores case, so "Trip.GPX" passes ".gpx". An empty name passes only when
            // the filter is also empty.
            fileName.endsWith(extensionFilter, true)
        }.toMutableList()
        // If nothing passes, a message naming the expected extension is shown and nothing starts.
        // If some files pass, the rejected ones are dropped without notice.
        if (filteredUris.isEmpty()) {
            val selectFileExtErrorFormat = StringFormatter.format(R.string.select_file_ext_error_format, extensionFilter)
            Toast.makeText(ToastUtil.context, selectFileExtErrorFormat, Toast.LENGTH_SHORT).show()
            return
        }
        // 在主线程执行
        val task = ContextTask(context, 2)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run()
        } else {
            MainThread.handler.post(task)
        }
        // The reselect flag is posted only after at least one file has passed the filter.
        isReselectFileLiveData.postValue(true)
        isLoadingLiveData.postValue(true)
        progressLiveData.postValue(0)
        viewModelScope.launch(Dispatchers.IO) {
            importFiles(importType, filteredUris, this@DataImportViewModel, context)
        }
        // This logs the size of the unfiltered list, which can be larger than the number of files
        // sent to importFiles.
        DebugLog.log("tile", "handleFilePicked: $importType | uris: ${uris.size}")
    }

    /**
     * A null result returns before any state change. Otherwise this follows the same main-thread
     * task and LiveData posts as handleFilePicked, records a "data_import" event and runs
     * importParsedData on the IO dispatcher.
     */
    fun doImportData(
        context: Context,
        importType: ImportType,
        parseResult: ParseResult?
    ) {
        if (parseResult == null) return
        // 在主线程执行
        val task = ContextTask(context, 2)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run()
        } else {
            MainThread.handler.post(task)
        }
        isLoadingLiveData.postValue(true)
        progressLiveData.postValue(0)
        EventTracker.trackEvent("data_import")
        viewModelScope.launch(Dispatchers.IO) {
            importParsedData(importType, parseResult, this@DataImportViewModel, context)
        }
        // With no segments, getOrNull makes this print null instead of throwing.
        DebugLog.log("tile", "doImportData: $importType | geo: ${parseResult.segments.getOrNull(0)?.size}")
    }

    fun doImportDrawTrace(context: Context, points: List<DoubleArray>) {
        // The points become a single segment, with their count as the second argument and 55 as
        // the third. For example, three points give ParseResult(listOf(points), 3, 55).
        val parseResult = ParseResult(listOf(points), points.size, 55)
        doImportData(context, ImportType.DRAW_TRACE, parseResult)
    }

    /**
     * This returns the same instance created at construction on every call.
     */
    fun getMapState() = mapState
}
