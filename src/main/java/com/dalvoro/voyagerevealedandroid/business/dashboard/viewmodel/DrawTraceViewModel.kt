/*
 * Builds a drawn trace by adding the current map center as points, keeping the running length and
 * the distance from the last point to the center in state flows for the UI. Moving the map and
 * adding or removing points each recompute meterToLast afterwards, and meterTotal changes by
 * whole-meter segment lengths. Quitting with points, or importing, first raises a confirm-dialog
 * flag.
 */
package com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import dashboard.DashboardState
import location.distanceMeters
import app.badge2.UserBadgeManager
import app.dashboard.jobs.ListLimitCheck

class DrawTraceViewModel : ViewModel() {
    val tracePointList = MutableStateFlow(listOf<DoubleArray>())
    /**
     * Empty until the first handleMapCenterChanged call, and while empty, meterToLast stays 0.
     */
    val mapCenter = MutableStateFlow(doubleArrayOf())
    val meterToLast = MutableStateFlow(0)
    val meterTotal = MutableStateFlow(0)
    // The first point can always be added; later points need some distance to the last one,
    // within the point and distance limits (ListLimitCheck)
    val validToAdd: Flow<Boolean> = combine(tracePointList, meterToLast) { points, distanceToLast ->
        points.isEmpty() || distanceToLast > 0 && ListLimitCheck(points, distanceToLast)
    }
    val showQuitConfirmDialog = MutableStateFlow(false)
    val showImportConfirmDialog = MutableStateFlow(false)

    private fun clearTrace() {
        tracePointList.value = emptyList()
        meterToLast.value = 0
        meterTotal.value = 0
    }

    private fun updateDistanceToLast() {
        meterToLast.value =
            if (tracePointList.value.isNotEmpty() && mapCenter.value.isNotEmpty()) {
                mapCenter.value.distanceMeters(tracePointList.value.last()).toInt()
            } else {
                0
            }
    }

    fun addNewPoint() {
        tracePointList.value += listOf(mapCenter.value)
        // This must run before updateDistanceToLast, while meterToLast still holds the
        // center-to-last distance. For example, 120 is added, then meterToLast drops to 0 because
        // the center is now the last point, so validToAdd stays false until the map moves.
        meterTotal.value += meterToLast.value
        updateDistanceToLast()
        UserBadgeManager.emitNewBadge("trace_drawing")
    }

    fun dismissImportConfirmDialog() {
        showImportConfirmDialog.value = false
    }

    fun dismissQuitConfirmDialog() {
        showQuitConfirmDialog.value = false
    }

    fun handleMapCenterChanged(mapCenter: DoubleArray) {
        this.mapCenter.value = mapCenter
        updateDistanceToLast()
    }

    fun onConfirmImport() {
        showImportConfirmDialog.value = false
        clearTrace()
    }

    /**
     * @return 若为 true 可以立马转换状态
     */
    fun onConfirmQuit(dashboardState: DashboardState): Boolean {
        // Clears only while drawing is the active mode; in any other state, points and dialog are
        // left as they are.
        if (dashboardState == DashboardState.DRAW_TRACE) {
            clearTrace()
            showQuitConfirmDialog.value = false
            return true
        }
        return false
    }

    fun removeLastPoint() {
        if (tracePointList.value.isEmpty()) {
            return
        }
        val discard = tracePointList.value.last()
        tracePointList.value = tracePointList.value.dropLast(1)
        if (tracePointList.value.isNotEmpty()) {
            // Subtracts the removed segment, recomputed from its two points. For example, a total
            // of 300 with a 120 m last segment becomes 180.
            meterTotal.value -= tracePointList.value.last().distanceMeters(discard).toInt()
        } else {
            // With no points left there is no segment, so the total resets outright.
            meterTotal.value = 0
        }
        updateDistanceToLast()
    }

    fun tryToImport() {
        showImportConfirmDialog.value = true
    }

    /**
     * @return 若为 true 可以立马转换状态，否则需要用户确认
     */
    fun tryToQuit(): Boolean {
        if (tracePointList.value.isNotEmpty()) {
            showQuitConfirmDialog.value = true
            return false
        }
        return true
    }
}
