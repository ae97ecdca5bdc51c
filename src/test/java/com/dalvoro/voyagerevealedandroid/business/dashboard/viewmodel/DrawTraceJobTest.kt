/*
 * Checks the draw-trace tool in two ways. Through DrawTraceViewModel alone, three points placed at
 * the map centre are measured, gated by distance, and imported through DataImportViewModel, so
 * their fog clears and the trace_drawing badge is earned. On a Tencent map, the drawn points must
 * appear as one Polyline overlay that disappears when the tool quits.
 */
package com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.badge2.UserBadgeManager
import app.map2.TencentMapInitializer
import app.map2.TencentOverlayMap
import app.util.AppUtils
import app.util.DrawTraceMapContentView
import app.util3.latLngToArray
import app.util4.mapModeValue
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataImportViewModel
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Polyline
import dashboard.DashboardState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import dashboard.LocalPrivacyState
import map.LocalVrMapState
import map.MapCameraParams
import map.MapOptions
import map.createMapState
import map.getMapProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class DrawTraceJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun threeDrawnPointsAreImportedLightTheirTilesAndEarnTheBadge() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val draw = DrawTraceViewModel()
        val points = listOf(doubleArrayOf(48.850, 2.340), doubleArrayOf(48.855, 2.350), doubleArrayOf(48.860, 2.340))
        for (point in points) {
            draw.handleMapCenterChanged(point)
            draw.addNewPoint()
        }
        assertEquals(3, draw.tracePointList.value.size)
        // Each leg is about 920 m: 0.005° of latitude is about 556 m, and 0.01° of longitude at
        // this latitude is about 732 m. The two legs give about 1840 m.
        assertTrue(draw.meterTotal.value > 1000)
        // A centre 3 km from the last point is refused (limit 2000 m), one 500 m away taken.
        draw.handleMapCenterChanged(doubleArrayOf(48.887, 2.340))
        // 48.887 lies 0.027° of latitude, about 3 km, past the last point at 48.860; 48.8645 lies
        // 0.0045°, about 500 m, past it.
        assertFalse(runBlocking { draw.validToAdd.first() })
        draw.handleMapCenterChanged(doubleArrayOf(48.8645, 2.340))
        assertTrue(runBlocking { draw.validToAdd.first() })
        // The points are only drawn so far, not imported, so the fog there must still be in place.
        assertFalse(isLit(48.855, 2.350))

        // What the import dialog's confirm does (DrawTraceView).
        draw.tryToImport()
        assertTrue(draw.showImportConfirmDialog.value)
        // doImportDrawTrace receives the list before onConfirmImport runs, and the checks below
        // show that onConfirmImport empties tracePointList; swapping the two calls would hand the
        // import an empty list.
        val import = DataImportViewModel()
        import.doImportDrawTrace(context, draw.tracePointList.value)
        draw.onConfirmImport()
        // The import runs off the main thread; waitFor keeps pumping the main looper until loading
        // has ended at 100 percent.
        waitFor { import.isLoadingLiveData.value == false && import.progressLiveData.value == 100 }

        assertTrue(draw.tracePointList.value.isEmpty())
        assertTrue(isLit(48.855, 2.350))
        assertTrue(UserBadgeManager.state.badges.containsKey("trace_drawing"))
    }

    /** The draw-trace tool's line on the main map (FullMapContent's map content), default map. */
    @Test
    fun drawnPointsAreOneLineOnTheMapUntilTheToolCloses() {
        // A bare ComponentActivity gives the MapView a context and gives the view models below a
        // ViewModelStore to live in.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val state = createMapState(mapModeValue(), MapCameraParams())
        val controller = state.controller as TencentOverlayMap
        TencentMapInitializer(controller, MapView(activity, TencentMapOptions()), MapOptions(), state.cameraParams2)
        val dashboard = ViewModelProvider(activity)[DashboardViewModel::class.java]
        val draw = ViewModelProvider(activity)[DrawTraceViewModel::class.java]
        // The tool starts before setContent, so the first composition already provides DRAW_TRACE
        // as the privacy-state local.
        dashboard.startDashboardFuncion(DashboardState.DRAW_TRACE, getMapProvider(state))
        activity.setContent {
            val tool = dashboard.dashboardState.collectAsState().value
            CompositionLocalProvider(LocalVrMapState provides state, LocalPrivacyState.local provides tool) {
                AppUtils.DrawTraceMapContentView(getMapProvider(state))
            }
        }
        val points = listOf(doubleArrayOf(48.850, 2.340), doubleArrayOf(48.855, 2.350), doubleArrayOf(48.860, 2.340))
        for (point in points) {
            draw.handleMapCenterChanged(point)
            draw.addNewPoint()
        }
        // Reads the map's overlays field by reflection and keeps only the Polyline entries, so
        // other overlay kinds are ignored.
        fun lines() = (field(controller.map!!, "overlays") as List<*>).filterIsInstance<Polyline>()
        compose.waitForIdle()
        // single() fails the test if the three points produced no line or several.
        val drawn = (field(lines().single(), "points") as List<*>).map { latLngToArray(it as LatLng) }
        assertEquals(3, drawn.size)
        points.zip(drawn).forEach { (point, shown) -> assertArrayEquals(point, shown, 1e-5) }

        // The quit dialog's confirm (DrawTraceView).
        if (draw.onConfirmQuit(dashboard.dashboardState.value)) dashboard.toggleExpandState(false)
        compose.waitForIdle()
        assertTrue(lines().isEmpty())
    }

    /**
     * getDeclaredField searches only the runtime class itself, so a field declared in a superclass
     * would throw NoSuchFieldException.
     */
    private fun field(owner: Any, name: String): Any? =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
}
