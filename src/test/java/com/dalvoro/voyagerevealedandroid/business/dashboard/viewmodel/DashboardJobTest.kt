/*
 * Drives DashboardViewModel through its tool switching. Every tool in buttons is opened from the
 * expanded dashboard and must become the dashboard state. A first use shows the draw-trace hint
 * toast and counts GuidesPreferences.drawTrace down. On the HUAWEI provider both trace tools are
 * refused.
 */
package com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.prefs.GuidesPreferences
import com.dalvoro.voyagerevealedandroid.R
import dashboard.DashboardState
import dashboard.buttons
import map.MapProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class DashboardJobTest {
    @Test
    fun opensEachToolWithAHintAndRefusesTracesOnHuawei() {
        val vm = DashboardViewModel()
        // Each tool is opened from EXPANDED, so the dashboard is expanded again before every one.
        for (tool in buttons) {
            vm.toggleExpandState(true)
            assertEquals(DashboardState.EXPANDED, vm.dashboardState.value)
            vm.startDashboardFuncion(tool, MapProvider.MAPBOX)
            assertEquals(tool, vm.dashboardState.value)
        }
        // The hint shows on the first uses only.
        GuidesPreferences.drawTrace = 1
        vm.startDashboardFuncion(DashboardState.DRAW_TRACE, MapProvider.MAPBOX)
        val hint = ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.entry_draw_trace_mode_toast)
        assertEquals(hint, ShadowToast.getTextOfLatestToast())
        // The counter went from 1 to 0, so the hint is not shown again.
        assertEquals(0, GuidesPreferences.drawTrace)

        vm.toggleExpandState(false)
        vm.startDashboardFuncion(DashboardState.DRAW_TRACE, MapProvider.HUAWEI)
        vm.startDashboardFuncion(DashboardState.NAVIGATION_TRACE, MapProvider.HUAWEI)
        assertEquals(DashboardState.NORMAL, vm.dashboardState.value)
    }
}
