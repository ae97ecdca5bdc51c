package com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dalvoro.voyagerevealedandroid.manager.FogStyleManager
import dashboard.DashboardState
import map.MapCameraParams
import map.MapMode
import map.createMapState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class FogStyleJobTest {
    @Test
    fun changesApplySaveResetAndAskBeforeQuittingUnsaved() {
        FogStyleManager.loadFromDisk()
        val mapState = createMapState(MapMode.STANDARD_DAY, MapCameraParams())
        val vm = FogStyleSettingsViewModel()
        val savedColor = FogStyleManager.fogColorFlow.value

        // A change applies at once; quitting asks first and, confirmed, puts the saved style back.
        FogStyleManager.fogColorFlow.value = 0xFF112233.toInt()
        vm.refreshFogCoverView(mapState)
        assertFalse(vm.tryToQuit(mapState))
        assertTrue(vm.showQuitConfirmDialog.value)
        assertTrue(vm.onConfirmQuit(mapState, DashboardState.FOG_STYLE_SETTINGS))
        assertEquals(savedColor, FogStyleManager.fogColorFlow.value)

        // A saved change survives the next load, and quitting then needs no question.
        FogStyleManager.thicknessFlow.value = 8
        vm.saveFogStyle(mapState)
        assertTrue(vm.tryToQuit(mapState))
        FogStyleManager.thicknessFlow.value = 2
        FogStyleManager.loadFromDisk()
        assertEquals(8, FogStyleManager.thicknessFlow.value)

        // Reset gives the default style, unsaved until saved.
        FogStyleManager.resetToDefault()
        assertEquals(5, FogStyleManager.thicknessFlow.value)
        assertFalse(vm.tryToQuit(mapState))
    }
}
