/*
 * Holds the import screen's state and starts its background work. Picked file URIs are filtered by
 * the extension for the import type, then parsed on the IO dispatcher by FilePickedParseLambda. A
 * ready TileSession goes to ImportTask through doImportData. Loading, progress, reselect,
 * coordinate-system and recompute flags are published as LiveData, and the background tasks
 * receive this view model. rawParseResult keeps the last parse, so a coordinate-system change can
 * be recomputed by RecomputeParseLambda without rereading files. handleFilePicked clears it and
 * cancels any running recompute before a new parse.
 */
package com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.badge2.UserBadgeManager
import app.dataimport.TileSession
import app.datatask.FilePickedParseLambda
import app.datatask.ImportTask
import app.datatask.RecomputeParseLambda
import app.datamanagement.ui.FilePickedHandler
import app.diagnostics.DiagnosticsUtils
import app.utils.MainThreadGuard
import app.utils.ToastHelper
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppContext
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.dalvoro.voyagerevealedandroid.manager.ResourceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import map.MapCameraParams
import map.MapMode
import map.MapState
import map.createMapState
import model.CoordSystem
import model.ImportType

class DataImportViewModel : ViewModel() {

    /**
     * At most one recompute job is kept: each new recompute and each new file pick cancels the one
     * held here.
     */
    private var recomputeJob: Job? = null

    val mapState: MapState

    init {
        // 默认以北京为中心
        val cameraParams = MapCameraParams(doubleArrayOf(39.915, 116.4038), 4.0)
        mapState = createMapState(MapMode.IMPORT_PREVIEW, cameraParams)
    }

    val isReselectFileLiveData = MutableLiveData<Boolean>()
    val isLoadingLiveData = MutableLiveData<Boolean>()
    val progressLiveData = MutableLiveData<Int>()
    val parseResultLiveData = MutableLiveData<TileSession>()
    val coordSystemLiveData = MutableLiveData(CoordSystem.DEFAULT)
    val isRecomputingLiveData = MutableLiveData(false)

    /**
     * Cleared to null on each file pick; while it is null, onCoordSystemChanged records the new
     * system but starts no recompute.
     */
    var rawParseResult: TileSession? = null

    fun doImportData(context: Context, importType: ImportType, tileSession: TileSession?) {
        // A null session does nothing: no loading state, no badge and no task.
        tileSession ?: return
        DiagnosticsUtils.runOnMainThread(context)
        isLoadingLiveData.postValue(true)
        progressLiveData.postValue(0)
        UserBadgeManager.emitNewBadge("data_import")
        // Runs on the IO dispatcher inside viewModelScope, so it stops with the view model; the
        // debug log below can print before the task finishes.
        viewModelScope.launch(Dispatchers.IO) {
            ImportTask(importType, tileSession, this@DataImportViewModel, context).run()
        }
        AppLogger.logDebug("tile", "doImportData: $importType | geo: ${tileSession.pointsList.getOrNull(0)?.size}")
    }

    fun doImportDrawTrace(context: Context, points: List<DoubleArray>) {
        // Wraps the drawn points as one track, with totalTiles set to the point count, so 250
        // points give totalTiles 250.
        val session = TileSession(pointsList = mutableListOf(points), totalTiles = points.size)
        doImportData(context, ImportType.DRAW_TRACE, session)
    }

    fun handleFilePicked(context: Context, importType: ImportType, uris: List<Uri>) {
        if (uris.isEmpty()) {
            ToastHelper.show(R.string.select_file_empty)
            return
        }

        // DRAW_TRACE maps to an empty suffix, and endsWith with an empty suffix is true, so every
        // picked file passes the filter below.
        val fileExt = when (importType) {
            ImportType.GPX -> ".gpx"
            ImportType.FOG_MACHINE -> ".fwss"
            ImportType.VOYAGE_REVEALED, ImportType.VOYAGE_REVEALED_CLOUD -> ".vrss"
            ImportType.KML -> ".kml"
            ImportType.CSV, ImportType.LING_GAN, ImportType.LIFETIME_FOOTPRINTS -> {
                ".csv"
            }

            ImportType.DRAW_TRACE -> {
                ""
            }
        }

        // Cloud imports skip the name check. Other types keep a URI only when its DISPLAY_NAME
        // ends with the extension, ignoring case, so Trip.GPX passes for GPX.
        val filteredUris = if (importType == ImportType.VOYAGE_REVEALED_CLOUD) {
            uris
        } else {
            uris.filter {
                val cursor = AppContext.context
                    .contentResolver
                    .query(it, null, null, null, null)
                // A null cursor, a missing column or an empty result yields an empty name, which
                // fails every non-empty extension.
                val fileName = cursor?.use {
                    val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (columnIndex >= 0 && it.moveToFirst()) it.getString(columnIndex) else null
                }.orEmpty()
                fileName.endsWith(fileExt, true)
            }
        }
        if (filteredUris.isEmpty()) {
            val errMsg = ResourceHelper.getFormattedString(R.string.select_file_ext_error_format, fileExt)
            // When nothing matches, only the toast is shown and no loading or coordinate state is
            // touched.
            MainThreadGuard.mainHandler.post { ToastHelper.showBySystemToast(errMsg) }
            return
        }
        DiagnosticsUtils.runOnMainThread(context)
        isReselectFileLiveData.postValue(true)
        isLoadingLiveData.postValue(true)
        progressLiveData.postValue(0)

        // Coordinate state is reset before the new parse: any recompute of the old result is
        // cancelled, the result is dropped and the system returns to CoordSystem.DEFAULT.
        recomputeJob?.cancel()
        rawParseResult = null
        coordSystemLiveData.postValue(CoordSystem.DEFAULT)
        isRecomputingLiveData.postValue(false)

        viewModelScope.launch(Dispatchers.IO) {
            FilePickedParseLambda(
                importType, filteredUris, this@DataImportViewModel, context
            )()
        }
        AppLogger.logDebug("tile", "handleFilePicked: $importType | uris: ${uris.size}")
    }

    /**
     * 坐标系切换时，在后台对已解析好的结果重新计算，不重新读文件。
     */
    fun onCoordSystemChanged(coordSystem: CoordSystem) {
        // Choosing the current system again is a no-op.
        if (coordSystemLiveData.value == coordSystem) return
        // Uses setValue rather than postValue, so LiveData requires this call to come from the
        // main thread.
        coordSystemLiveData.value = coordSystem
        // Without a stored parse, the new system is recorded but nothing is recomputed.
        val raw = rawParseResult ?: return
        recomputeJob?.cancel()
        isRecomputingLiveData.value = true
        recomputeJob = viewModelScope.launch(Dispatchers.IO) {
            // Works from the stored raw result, not from parseResultLiveData.
            RecomputeParseLambda(raw, coordSystem, this@DataImportViewModel)(this)
        }
    }

    /**
     * Runs once when the import screen opens: a path handed over by the cloud backup download is
     * parsed at once, as if picked.
     */
    fun initImport(importType: ImportType, path: String?, context: Context) {
        // A null path becomes an empty string before FilePickedHandler runs.
        FilePickedHandler(importType, path.orEmpty(), this, context).invoke()
    }
}
