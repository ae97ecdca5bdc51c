/*
 * Builds a navigation trace from map-center points, lets the user cycle the transport mode, and
 * guards quit and import with confirmation dialogs. Every state change replaces a whole flow value
 * so observers receive it. A direction fetch needs at least two points ending with an end point,
 * and hands a snapshot of the points to FetchDirectionJob.
 */
package com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel

import androidx.lifecycle.ViewModel
import api.TransportModeNames
import app.dashboard.jobs.FetchDirectionJob
import app.utils.ToastHelper
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import app.badge2.UserBadgeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import dashboard.DashboardState

class NavigationTraceViewModel: ViewModel() {
    val tracePointList = MutableStateFlow<List<DoubleArray>>(emptyList())
    val endPointAdded = MutableStateFlow(false)

    val isFetchingDirection = MutableStateFlow(false)
    val polylinePointList = MutableStateFlow<List<DoubleArray>>(emptyList())

    val transportation = MutableStateFlow(0)
    /**
     * Holds an empty array until handleMapCenterChanged is called, and addNewPoint appends
     * whatever is stored here.
     */
    val mapCenter = MutableStateFlow(DoubleArray(0))

    val showQuitConfirmDialog = MutableStateFlow(false)
    val showImportConfirmDialog = MutableStateFlow(false)

    ///////////////////////////////////////////////////////////////////////////
    // Business logic
    ///////////////////////////////////////////////////////////////////////////

    fun switchTransportation() {
        // Wraps around: with three mode names, mode 2 becomes 0.
        transportation.value = (transportation.value + 1) % TransportModeNames.names.size
    }

    fun addNewPoint(endPoint: Boolean) {
        // The current center array itself is appended, not a copy.
        tracePointList.value = tracePointList.value + listOf(mapCenter.value)
        endPointAdded.value = endPoint
    }

    fun removeLastPoint() {
        val pointList = tracePointList.value
        if (pointList.isEmpty()) return
        tracePointList.value = tracePointList.value.dropLast(1)
        // The drawn route no longer matches the points, so it is dropped; the end flag is reset
        // because the last point is gone.
        polylinePointList.value = emptyList()
        endPointAdded.value = false
    }

    fun handleMapCenterChanged(mapCenter: DoubleArray) {
        this.mapCenter.value = mapCenter
    }

    fun tryToImport() {
        showImportConfirmDialog.value = true
    }

    fun onConfirmImport() {
        showImportConfirmDialog.value = false
        clearTrace()
    }

    fun dismissImportConfirmDialog() {
        showImportConfirmDialog.value = false
    }

    fun tryToQuit(): Boolean {
        // Returns true only when the trace is empty, meaning the caller may leave at once;
        // otherwise it opens the dialog and returns false.
        return if (tracePointList.value.isNotEmpty()) {
            showQuitConfirmDialog.value = true
            false
        } else true
    }

    fun onConfirmQuit(dashboardState: DashboardState): Boolean {
        // In any other dashboard state the trace and the open dialog are left as they are and
        // false is returned.
        return if (dashboardState == DashboardState.NAVIGATION_TRACE) {
            clearTrace()
            showQuitConfirmDialog.value = false
            true
        } else false
    }

    fun dismissQuitConfirmDialog() {
        showQuitConfirmDialog.value = false
    }

    private fun clearTrace() {
        tracePointList.value = emptyList()
        polylinePointList.value = emptyList()
        endPointAdded.value = false
        // Mode 0 is the default that a fresh trace starts with.
        transportation.value = 0
    }

    fun fetchDirection() {
        val pointList = tracePointList.value
        if (pointList.size < 2 || !endPointAdded.value) {
            ToastHelper.showToast(R.string.navigation_trace_fetch_failed_size)
            return
        }
        // Sent before the in-flight check, so each valid request emits the badge even while a
        // fetch is running.
        UserBadgeManager.emitNewBadge("trace_drawing")

        if (isFetchingDirection.value) return
        // Nothing in this class sets this back to false.
        isFetchingDirection.value = true
        AppLogger.logDebug("map", "fetchDirection start: points=${pointList.size}, transportation=${TransportModeNames.names[transportation.value]}")
        CoroutineScope(Dispatchers.Main).launch {
            FetchDirectionJob(pointList, this@NavigationTraceViewModel)
        }
    }
}
