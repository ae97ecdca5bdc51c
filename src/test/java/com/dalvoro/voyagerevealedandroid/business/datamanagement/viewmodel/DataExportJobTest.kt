/*
 * Exports recorded points as CSV, GPX and a .vrss snapshot through DataExportViewModel, then reads
 * the files back. The two text formats must hold both points. The snapshot, imported into a
 * cleared app, must restore the lit tiles, the equator badge and the m1 marker.
 */
package com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.badge2.UserBadgeManager
import app.galvevel.FogTileCache
import app.prefs.UserInfoPreferences
import com.dalvoro.voyagerevealedandroid.business.dashboard.model.MapMarkerInfo
import com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel.MapMarkerViewModel
import gpx.GpxParser
import json.JsonCodec
import kotlin.math.abs
import model.ExportType
import model.ImportType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class DataExportJobTest {
    private val points = listOf(doubleArrayOf(39.9, 116.4), doubleArrayOf(31.2, 121.5))

    @Before
    fun setUp() {
        freshApp()
        // Each point is imported in its own call, with an empty completion callback.
        for (point in points) FogTileCache.importPoints(listOf(point), ImportType.GPX) {}
    }

    /**
     * handleFilePicked starts the export, and the export counts as done once isLoadingLiveData
     * turns false.
     */
    private fun export(vm: DataExportViewModel, type: ExportType, name: String) {
        vm.handleFilePicked(app, type, doc(name))
        waitFor { vm.isLoadingLiveData.value == false }
    }

    @Test
    fun gpxAndCsvExportsWriteTheRecordedPoints() {
        val vm = DataExportViewModel()
        export(vm, ExportType.CSV, "out.csv")
        export(vm, ExportType.GPX, "out.gpx")
        // drop(1) skips the header. Each row holds longitude in the first column, so the pair is
        // swapped into the latitude, longitude order of points.
        val csv = file("out.csv").readLines().drop(1).map { line ->
            line.split(",").let { doubleArrayOf(it[1].toDouble(), it[0].toDouble()) }
        }
        val gpx = GpxParser.parseStream(file("out.gpx").inputStream()).flatten()
        for (written in listOf(csv, gpx)) {
            assertEquals(points.size, written.size)
            // A tolerance of 1e-4°, about 11 m of latitude, accepts rounding in the written text.
            for (p in points) assertTrue(written.any { abs(it[0] - p[0]) < 1e-4 && abs(it[1] - p[1]) < 1e-4 })
        }
    }

    @Test
    fun snapshotRestoresTilesBadgesAndMarkersIntoAClearedApp() {
        UserBadgeManager.emitNewBadge("equator")
        UserInfoPreferences.mapMarkers = JsonCodec.gson.toJson(listOf(MapMarkerInfo("m1", points[0], "pin")))
        shadowOf(Looper.getMainLooper()).idle()
        export(DataExportViewModel(), ExportType.VOYAGE_REVEALED, "s.vrss")
        clearAllData()
        // The stored markers are also set to null here, so m1 can only come back from the
        // snapshot.
        UserInfoPreferences.mapMarkers = null
        assertTrue(FogTileCache.loadAllTiles().isEmpty() && UserBadgeManager.state.badges.isEmpty())

        val vm = DataImportViewModel()
        // The import returns the parsed session, whose markers are then merged through
        // MapMarkerViewModel.
        val session = importFiles(vm, ImportType.VOYAGE_REVEALED, doc("s.vrss"))
        val markers = MapMarkerViewModel()
        markers.mergeMarkers(app, vm.mapState, session.markers)
        // Each marker is added once its icon is built off the main thread.
        waitFor { markers.markerInfoMap.containsKey("m1") }
        assertTrue(points.all { isLit(it[0], it[1]) })
        assertTrue(UserBadgeManager.state.badges.containsKey("equator"))
    }
}
