/*
 * Handles saving and leaving the fog style editor. Saving persists the current style through
 * FogStyleManager. Leaving either exits at once or raises a confirm dialog when there are unsaved
 * changes. Saving and leaving both end with refreshFogCover(true) so the map cover is redrawn.
 */
package com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel

import androidx.lifecycle.ViewModel
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.FogStyleManager
import kotlinx.coroutines.flow.MutableStateFlow
import dashboard.DashboardState
import map.MapState
import app.utils.ToastHelper

class FogStyleSettingsViewModel : ViewModel() {
    val showQuitConfirmDialog = MutableStateFlow(false)

    fun dismissQuitConfirmDialog() {
        showQuitConfirmDialog.value = false
    }

    fun onConfirmQuit(mapState: MapState, dashboardState: DashboardState): Boolean {
        if (dashboardState == DashboardState.FOG_STYLE_SETTINGS) {
            // This is the same applyStyle(null) and redraw that tryToQuit does when nothing is
            // unsaved.
            FogStyleManager.applyStyle(null)
            mapState.owner.refreshFogCover(true)
            showQuitConfirmDialog.value = false
            return true
        }
        return false
    }

    fun refreshFogCoverView(mapState: MapState) {
        mapState.owner.refreshFogCover(true)
    }

    fun saveFogStyle(mapState: MapState) {
        FogStyleManager.saveCurrent()
        mapState.owner.refreshFogCover(true)
        ToastHelper.showToast(R.string.entry_fog_style_settings_saved)
    }

    /**
     * @return true 表示可以立即退出
     */
    fun tryToQuit(mapState: MapState): Boolean {
        // Nothing is applied here; onConfirmQuit completes the exit once the user confirms.
        if (FogStyleManager.hasUnsavedChanges()) {
            showQuitConfirmDialog.value = true
            return false
        } else {
            FogStyleManager.applyStyle(null)
            mapState.owner.refreshFogCover(true)
            return true
        }
    }
}
