/*
 * Runs the route tool through its Compose panel. NavigationTraceView is shown with
 * NAVIGATION_TRACE as the privacy-state local. Start, waypoint and end are set by moving the map
 * centre and tapping the labelled buttons. The route is fetched from the local backend the test
 * starts first, then imported through DataImportViewModel, which must clear the fog at the route's
 * first point and leave a distant point dark.
 */
package com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import api.ServiceProvider
import app.dashboard.view.NavigationTraceView
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataImportViewModel
import dashboard.DashboardState
import dashboard.LocalPrivacyState
import location.distanceMeters
import map.LocalVrMapState
import map.MapCameraParams
import map.MapMode
import map.createMapState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import standin.BackendStandIn

/** Needs the backend stand-in serving cartApi (routes are computed from the points sent). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h760dp")
class NavigationTraceJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun routeThroughStartWaypointAndEndIsFetchedAndImported() {
        // The base URL property is set before the panel composes, so it is in place before any
        // request is made.
        System.setProperty(ServiceProvider.BASE_URL_PROPERTY, BackendStandIn().start())
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The route panel as the dashboard shows it; each button is tapped at its centre.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val map = createMapState(MapMode.STANDARD_DAY, MapCameraParams())
        activity.setContent {
            CompositionLocalProvider(LocalVrMapState provides map, LocalPrivacyState.local provides DashboardState.NAVIGATION_TRACE) {
                NavigationTraceView()
            }
        }
        // The node carrying the label's text supplies its bounds in root coordinates, and the
        // click lands at their centre through the root's touch input.
        fun tap(label: Int) = compose.onRoot().performTouchInput {
            click(compose.onNodeWithText(context.getString(label)).fetchSemanticsNode().boundsInRoot.center)
        }
        // Taken from the activity's ViewModelStore; the assertions rely on the panel using this
        // same instance.
        val nav = ViewModelProvider(activity)[NavigationTraceViewModel::class.java]
        // In Beijing: the points go out in GCJ-02, the route comes back in WGS-84.
        val stops = listOf(doubleArrayOf(39.95, 116.30), doubleArrayOf(39.96, 116.32), doubleArrayOf(39.95, 116.34))
        val buttons = listOf(R.string.navigation_trace_set_start, R.string.navigation_trace_add_waypoint, R.string.navigation_trace_set_end)
        stops.zip(buttons).forEach { (stop, button) ->
            map.center.value = stop
            // Lets the panel recompose with the new centre before the button is tapped.
            compose.waitForIdle()
            tap(button)
        }
        tap(R.string.navigation_trace_transportation_0)
        tap(R.string.navigation_trace_fetch_direction)
        waitFor { nav.polylinePointList.value.isNotEmpty() }
        val route = nav.polylinePointList.value
        assertTrue(route.size >= 3)
        // Both ends must lie within 5 m of the first and last stop as given, which only holds if
        // the route comes back in the same system as the stops.
        assertTrue(route.first().distanceMeters(stops.first()) < 5 && route.last().distanceMeters(stops.last()) < 5)
        tap(R.string.navigation_trace_continue)
        assertTrue(nav.showImportConfirmDialog.value)

        val import = DataImportViewModel()
        import.doImportDrawTrace(context, route)
        // As in the draw-trace flow, the route goes to the import before onConfirmImport, which
        // empties tracePointList.
        nav.onConfirmImport()
        waitFor { import.isLoadingLiveData.value == false && import.progressLiveData.value == 100 }
        assertTrue(nav.tracePointList.value.isEmpty())
        assertTrue(isLit(route.first()[0], route.first()[1]))
        // The point at latitude 10.0, longitude 10.0 is far from every stop and must stay dark.
        assertFalse(isLit(10.0, 10.0))
    }
}
