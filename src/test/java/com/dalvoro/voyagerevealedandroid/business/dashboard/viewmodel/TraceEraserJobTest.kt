/*
 * Checks the trace eraser in two ways. One test lights five pixels, erases a rectangle and a
 * circle through DataClearViewModel, and reads which pixels stayed lit. The other composes
 * TraceEraserView on a 360×760 dp screen and checks that the frame is centred and that the Done
 * button lies below the centre.
 */
package com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dashboard.view.TraceEraserView
import app.galvevel.FogTileCache
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataClearViewModel
import com.dalvoro.voyagerevealedandroid.R
import dashboard.BoundsType
import dashboard.DashboardState
import dashboard.LocalPrivacyState
import map.LocalVrMapState
import map.MapCameraParams
import map.MapMode
import map.createMapState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import tilemath.latLngToTile

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h760dp")
class TraceEraserJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Lights the level-22 pixel under lat, lng directly in FogTileCache, without going through an
     * import.
     */
    private fun light(lat: Double, lng: Double) {
        val (px, py) = latLngToTile(lat, lng, 22)
        FogTileCache.revealPoint(px, py, true)
    }

    @Test
    fun clearsLitTilesInsideARectangleAndACircle() {
        // Each area spans 0.01 degrees; a point near its top-left corner lies in the rectangle but
        // outside the circle drawn inside it. Bounds are [lng1, lat1, lng2, lat2], top-left first.
        val lit = listOf(50.005 to 10.005, 50.0095 to 10.0005, 40.005 to 20.005, 40.0095 to 20.0005, 45.0 to 15.0)
        lit.forEach { (lat, lng) -> light(lat, lng) }
        val eraser = TraceEraserViewModel()
        // The rectangle spans longitude 10.0 to 10.01 and latitude 50.0 to 50.01. The circle sits
        // in the square from longitude 20.0 to 20.01 and latitude 40.0 to 40.01, centred at
        // 40.005, 20.005 with a half-width of 0.005°. The point 40.0095, 20.0005 is 0.0045° off in
        // each axis, about 0.0064° from that centre.
        eraser.boundsList.value = listOf(
            BoundsType.RECTANGLE to doubleArrayOf(10.0, 50.01, 10.01, 50.0),
            BoundsType.CIRCLE to doubleArrayOf(20.0, 40.01, 20.01, 40.0),
        )

        // What the clear dialog's confirm does (TraceEraserView).
        eraser.tryToClear()
        assertTrue(eraser.showClearConfirmDialog.value)
        val clear = DataClearViewModel()
        // The clear receives the bounds before onConfirmClear, which empties boundsList.
        clear.clearRectBoundsList(eraser.boundsList.value)
        eraser.onConfirmClear()
        waitFor { clear.isLoadingLiveData.value == false && clear.progressLiveData.value == 100 }

        assertTrue(eraser.boundsList.value.isEmpty())
        assertFalse(isLit(50.005, 10.005))
        assertFalse(isLit(50.0095, 10.0005))
        assertFalse(isLit(40.005, 20.005))
        assertTrue(isLit(40.0095, 20.0005))
        // The point 45.0, 15.0 lies in neither area and must stay lit.
        assertTrue(isLit(45.0, 15.0))
    }

    /** The eraser as the dashboard shows it: the frame at the map centre, the panel at the bottom. */
    @Test
    fun frameSitsAtTheMapCentreAndDoneAtTheBottom() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val map = createMapState(MapMode.STANDARD_DAY, MapCameraParams())
        activity.setContent {
            CompositionLocalProvider(LocalVrMapState provides map, LocalPrivacyState.local provides DashboardState.TRACE_ERASER) {
                TraceEraserView()
            }
        }
        compose.waitForIdle()
        val eraser = ViewModelProvider(activity)[TraceEraserViewModel::class.java]
        // viewRect is read by reflection once composition has gone idle and the view has had the
        // chance to set it.
        val frame = eraser.javaClass.getDeclaredField("viewRect").apply { isAccessible = true }.get(eraser) as Rect
        val screen = compose.onRoot().fetchSemanticsNode().boundsInRoot
        assertEquals(screen.center, frame.center)
        val done = compose.onNodeWithText(activity.getString(R.string.trace_eraser_done)).fetchSemanticsNode().boundsInRoot
        // Compose y grows downward, so a top edge greater than the centre's y puts Done below the
        // centre.
        assertTrue(done.top > screen.center.y)
    }
}
