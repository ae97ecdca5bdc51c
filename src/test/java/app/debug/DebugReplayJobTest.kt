/*
 * Loads a GPX file through the debug action, then ticks the replay timer by hand while recording.
 * It checks that replayed points reach LocationTracker, grow the badge area and mark fog tiles
 * dirty. Finally it simulates a real GPS fix after changing the location interval, and checks that
 * the tracker still holds the replay fix.
 */
package app.debug

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.badge2.UserBadgeManager
import app.export.ReplayData
import app.export.ReplayTimerTask
import app.galvevel.FogTileCache
import app.prefs.UserSettingsPreferences
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel
import location.LocationTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import tilemath.latLngToTile

/** "start replay" loads test_gpx/a.gpx, and recording then takes its points as fixes. */
@RunWith(AndroidJUnit4::class)
class DebugReplayJobTest {
    @Test
    fun replayFeedsTheGpxPointsAndTheyLightTiles() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Both location permissions are granted before recording is toggled on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        DebugActionLambda.loadGpx(app, NavHostController(app))
        assertEquals(10, ReplayData.points.size)
        // The one-second timer ticks by hand here, so no timer thread outlives the test.
        ReplayData.replayStarted = true
        val vm = RecordViewModel()
        vm.toggleRecording(true, "test")
        // The baseline is taken after recording starts, so any growth checked below comes from the
        // timer ticks.
        val area = UserBadgeManager.state.area

        // Three ticks consume three of the ten loaded points, leaving 7.
        repeat(3) {
            ReplayTimerTask(0).run()
            ShadowLooper.idleMainLooper()
        }

        val fed = LocationTracker.pointsFlow.value.first!!
        assertEquals(39.906, fed.latitude, 1e-9)
        assertEquals(116.396, fed.longitude, 1e-9)
        assertEquals(7, ReplayData.points.size)
        assertTrue(UserBadgeManager.state.area > area)
        // The tile key is the zoom-22 pixel shifted right by 13 on each axis, i.e. the pixel
        // divided by 8192 and rounded down.
        val tile = latLngToTile(39.900, 116.390, 22).let { (it[0] shr 13) to (it[1] shr 13) }
        assertTrue(FogTileCache.dirtyTileKeys.contains(tile))

        // A changed location interval requests no real updates beside the replay.
        UserSettingsPreferences.locationInterval.value = 3
        val real = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.907; longitude = 116.396; accuracy = 10f; time = System.currentTimeMillis() + 5000 }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(real)
        ShadowLooper.idleMainLooper()
        // The identity check shows that the first point is still the replayed fix, not the
        // simulated GPS fix.
        assertTrue(LocationTracker.pointsFlow.value.first === fed)
        vm.toggleRecording(false, "test")
        // Recording is stopped first, then ReplayData's shared location flag is cleared.
        ReplayData.locationEnabled = false
    }
}
