/*
 * Keeps the dashboard's current mode in a state flow and switches it on request. On the Huawei map
 * provider, trace drawing and trace navigation are refused with a toast. Each other tool mode
 * shows its guidance toast only while its GuidesPreferences counter is above zero. The new state
 * is written at the end in every case but the refused ones.
 */
package com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel

import androidx.lifecycle.ViewModel
import com.dalvoro.voyagerevealedandroid.R
import kotlinx.coroutines.flow.MutableStateFlow
import dashboard.DashboardState
import map.MapProvider
import app.prefs.GuidesPreferences
import app.utils.ToastHelper

class DashboardViewModel : ViewModel() {
    /**
     * Starts in NORMAL; both methods write it directly, so each call replaces whatever mode was
     * set before.
     */
    var dashboardState = MutableStateFlow(DashboardState.NORMAL)

    fun startDashboardFuncion(newSate: DashboardState, mapType: MapProvider) {
        when (newSate) {
            DashboardState.DRAW_TRACE -> {
                // Returning here skips the state update at the end, so the dashboard stays in its
                // previous mode.
                if (mapType == MapProvider.HUAWEI) {
                    ToastHelper.showToast(R.string.draw_trace_map_not_support_toast)
                    return
                }
                // The counter is a count of remaining guidance toasts: with drawTrace at 2, the
                // first two entries show the toast and leave it at 1, then 0. Later entries show
                // nothing but still switch mode.
                if (GuidesPreferences.drawTrace > 0) {
                    GuidesPreferences.drawTrace -= 1
                    ToastHelper.showToast(R.string.entry_draw_trace_mode_toast)
                }
            }

            DashboardState.NAVIGATION_TRACE -> {
                if (mapType == MapProvider.HUAWEI) {
                    ToastHelper.showToast(R.string.navigation_trace_map_not_support_toast)
                    return
                }
                if (GuidesPreferences.navigationTrace > 0) {
                    GuidesPreferences.navigationTrace -= 1
                    ToastHelper.showToast(R.string.entry_navigation_trace_mode_toast)
                }
            }

            DashboardState.TRACE_ERASER -> {
                if (GuidesPreferences.traceEraser > 0) {
                    GuidesPreferences.traceEraser -= 1
                    ToastHelper.showToast(R.string.trace_eraser_mode_toast)
                }
            }

            DashboardState.MAP_MARKER -> {
                if (GuidesPreferences.mapMarker > 0) {
                    GuidesPreferences.mapMarker -= 1
                    ToastHelper.showToast(R.string.map_marker_mode_toast)
                }
            }

            DashboardState.FOG_STYLE_SETTINGS -> {
                if (GuidesPreferences.fogStyleSettings > 0) {
                    GuidesPreferences.fogStyleSettings -= 1
                    ToastHelper.showToast(R.string.entry_fog_style_settings_mode_toast)
                }
            }

            DashboardState.SCREENSHOT -> {
                if (GuidesPreferences.screenshot > 0) {
                    GuidesPreferences.screenshot -= 1
                    ToastHelper.showToast(R.string.entry_full_screen_mode_toast)
                }
            }

            else -> {}
        }
        // 更新状态流
        dashboardState.value = newSate
    }

    /**
     * Overwrites any active tool mode, so collapsing after entering a tool returns to NORMAL, not
     * to that tool.
     */
    fun toggleExpandState(isExpand: Boolean) {
        dashboardState.value = if (isExpand) DashboardState.EXPANDED else DashboardState.NORMAL
    }
}
