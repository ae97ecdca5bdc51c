/*
 * Imports data through DataImportViewModel and the data_import route and checks the effects. GPX
 * and KML files light their points and earn the data_import badge. A Fog Machine archive lights
 * the tiles stored under Model/, and a CSV point moves when switched to GCJ-02. Bad files import
 * nothing, the preview map draws one line layer per track, and a cloud snapshot's markers are
 * stored with the existing ones.
 */
package com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import android.net.Uri
import androidx.compose.ui.Modifier
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.dataImportScreen
import app.navigation2.LocalNavigatorState
import app.prefs.UserInfoPreferences
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.dashboard.model.MapMarkerInfo
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.MapMarkerViewModel
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import json.JsonCodec
import map.LocalVrMapState
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.datamanagement.widget.ContentSlot
import app.datamanagement.widget.ImportMapPreviewView
import app.map.MapboxMapController
import com.mapbox.bindgen.Value
import com.mapbox.maps.MapboxStyleManager
import app.badge2.UserBadgeManager
import app.galvevel.FogTileCache
import io.FileUtils
import tilemath.latLngToTile
import kotlin.math.abs
import location.gcj02ToWgs84
import model.CoordSystem
import model.ImportType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class DataImportJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = freshApp()

    /**
     * Builds a GPX holding a single track point at lat, lon.
     */
    private fun gpx(lat: Double, lon: Double) = """<gpx><trk><trkseg><trkpt lat="$lat" lon="$lon"/></trkseg></trk></gpx>"""

    @Test
    fun gpxFilesAndKmlLightTheirPointsAndEarnDataImport() {
        val vm = DataImportViewModel()
        importFiles(vm, ImportType.GPX, doc("a.gpx", gpx(39.9, 116.4)), doc("b.gpx", gpx(31.2, 121.5)))
        // KML coordinates are ordered longitude, latitude, altitude, so this point sits at
        // latitude 23.1, longitude 113.3, as the assertion below expects.
        val kml = "<kml><Document><Placemark><LineString><coordinates>113.3,23.1,0</coordinates></LineString></Placemark></Document></kml>"
        importFiles(vm, ImportType.KML, doc("c.kml", kml))
        assertTrue(isLit(39.9, 116.4) && isLit(31.2, 121.5) && isLit(23.1, 113.3))
        assertTrue(UserBadgeManager.state.badges.containsKey("data_import"))
    }

    /** A Fog Machine archive keeps its tiles under Model/; each one lights its pixels. */
    @Test
    fun fogMachineArchiveLightsTheTilesUnderModel() {
        importFiles(DataImportViewModel(), ImportType.GPX, doc("a.gpx", gpx(39.9, 116.4)))
        val (px, py) = latLngToTile(39.9, 116.4, 22)
        // At level 22, px shr 13 and py shr 13 pick the tile, so each tile covers 8192 × 8192
        // pixels.
        val tile = FogTileCache.getTileOrLoad(px shr 13, py shr 13)
        // The archive holds one entry, Model/ followed by the tile's own filename, containing the
        // tile's bytes from FileUtils.toBytes.
        ZipOutputStream(file("f.fwss").outputStream()).use { it.putNextEntry(ZipEntry("Model/${tile.filename}")); it.write(FileUtils.toBytes(tile)) }
        freshApp()
        importFiles(DataImportViewModel(), ImportType.FOG_MACHINE, doc("f.fwss"))
        assertTrue(isLit(39.9, 116.4))
    }

    @Test
    fun csvWithGcj02SwitchMovesThePoints() {
        val vm = DataImportViewModel()
        // The header names the columns, so the single data row reads as latitude 31.2304,
        // longitude 121.4737.
        vm.handleFilePicked(app, ImportType.CSV, listOf(doc("t.csv", "latitude,longitude\n31.2304,121.4737\n")))
        waitFor { vm.isLoadingLiveData.value == false }
        // Before any switch the point comes back unchanged, to within 1e-9.
        assertArrayEquals(doubleArrayOf(31.2304, 121.4737), vm.parseResultLiveData.value!!.pointsList[0][0], 1e-9)
        vm.onCoordSystemChanged(CoordSystem.GCJ02)
        waitFor { vm.isRecomputingLiveData.value == false }
        val moved = vm.parseResultLiveData.value!!.pointsList[0][0]
        // The moved point must equal gcj02ToWgs84 of the original, and its longitude must shift by
        // more than 0.001°, so an unchanged point cannot pass.
        assertArrayEquals(gcj02ToWgs84(31.2304, 121.4737), moved, 1e-9)
        assertTrue(abs(moved[1] - 121.4737) > 1e-3)
        // The recomputed parse result is what gets imported, so the moved point lights and the
        // original stays dark.
        vm.doImportData(app, ImportType.CSV, vm.parseResultLiveData.value)
        waitFor { vm.progressLiveData.value == 100 && vm.isLoadingLiveData.value == false }
        assertTrue(isLit(moved[0], moved[1]))
        assertFalse(isLit(31.2304, 121.4737))
    }

    @Test
    fun emptyOrMalformedFilesAreReportedAndImportNothing() {
        val vm = DataImportViewModel()
        // A .txt name under the GPX type is refused with a toast, and the wait polls until a toast
        // exists.
        vm.handleFilePicked(app, ImportType.GPX, listOf(doc("notes.txt", "x")))
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Please select a .gpx file", ShadowToast.getTextOfLatestToast())
        // An empty file and a truncated one are picked together, and neither yields a point.
        vm.handleFilePicked(app, ImportType.GPX, listOf(doc("empty.gpx", ""), doc("bad.gpx", "<gpx><trk><trkseg><trkpt lat=")))
        waitFor { vm.isLoadingLiveData.value == false }
        // The preview shows no points, so Import stays disabled; nothing reached the tiles.
        assertEquals(0, vm.parseResultLiveData.value!!.totalTiles)
        assertTrue(FogTileCache.loadAllTiles().isEmpty())
    }

    /** The preview map of a GPX/KML import draws each track as a line. */
    @Test
    fun previewMapDrawsTheTracksAsLines() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The view model comes from the activity's store. Its mapState owner is cast to
        // MapboxMapController, so any other controller type fails the cast.
        val controller = ViewModelProvider(activity)[DataImportViewModel::class.java].mapState.owner as MapboxMapController
        val tracks = listOf(listOf(doubleArrayOf(39.9, 116.4), doubleArrayOf(39.95, 116.45)), listOf(doubleArrayOf(31.2, 121.5), doubleArrayOf(31.25, 121.55)))
        activity.setContent { ImportMapPreviewView(tracks, Modifier, ContentSlot.LINE) }
        compose.waitForIdle()
        // The style's layer properties are read by reflection; each value maps property names to
        // values, and only the type property is compared.
        val layers = MapboxStyleManager::class.java.getDeclaredField("layerProperties").apply { isAccessible = true }
            .get(controller.mapView!!.mapboxMap) as Map<*, Map<String, Value>>
        // Two tracks give exactly two line layers.
        assertEquals(2, layers.values.count { it["type"]?.contents == "line" })
    }

    /** A snapshot restore through the data_import route adds its markers to the map's and stores them all. */
    @Test
    fun snapshotRestoreStoresItsMarkersWithTheMapsOwn() {
        // Builds marker JSON with fixed ids at one shared position, so the ids alone keep the
        // markers apart.
        fun markers(vararg ids: String) = JsonCodec.gson.toJson(ids.map { MapMarkerInfo(it, doubleArrayOf(31.2, 121.5), "sign_star") })
        // The snapshot is a zip with one markers entry holding s1 and s2.
        ZipOutputStream(file("m.vrss").outputStream()).use { it.putNextEntry(ZipEntry("markers")); it.write(markers("s1", "s2").toByteArray()) }
        UserInfoPreferences.mapMarkers = markers("m1", "m2")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val map = ViewModelProvider(activity)[RecordViewModel::class.java].mapState
        // m1 and m2 are loaded into the activity's marker view model first, so the restore has to
        // add to them.
        ViewModelProvider(activity)[MapMarkerViewModel::class.java].loadFromDisk(activity, map)
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalVrMapState provides map, LocalNavigatorState provides nav) {
                NavHost(nav, "start") { composable("start") {}; dataImportScreen() }
            }
        }
        // The route takes the import type as its ordinal and the file path URL-encoded, and the
        // navigation runs on the UI thread.
        compose.runOnUiThread { nav.navigate("data_import?type=${ImportType.VOYAGE_REVEALED_CLOUD.ordinal}&path=${Uri.encode(file("m.vrss").path)}") }
        // Waits up to 10 s for an enabled Import data button to exist.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(activity.getString(R.string.import_data)) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(activity.getString(R.string.import_data)).performClick()
        // The confirm button is matched only inside a dialog, so any other node with the same text
        // is ignored.
        compose.onNode(hasText(activity.getString(R.string.confirm_import)) and hasAnyAncestor(isDialog())).performClick()
        // Four markers are expected: the two loaded first and the two restored.
        waitFor { ViewModelProvider(activity)[MapMarkerViewModel::class.java].markerCount.value == 4 }
        // A restart reads the stored markers back.
        assertEquals(listOf("m1", "m2", "s1", "s2"), JsonCodec.gson.fromJson(UserInfoPreferences.mapMarkers, Array<MapMarkerInfo>::class.java).map { it.id }.sorted())
    }
}
